/*
 * Restricts marked Ints to three room roles numbered 0 to 2. Lint checks this, and the annotation
 * is dropped before runtime.
 */
package com.pelnono.imbase.kurento.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@IntDef(RoomJoinEntityRoleType.USER, RoomJoinEntityRoleType.ADMIN, RoomJoinEntityRoleType.OWNER)
annotation class RoomJoinEntityRoleType{
    companion object{
        const val USER = 0
        const val ADMIN = 1
        const val OWNER = 2
    }
}
