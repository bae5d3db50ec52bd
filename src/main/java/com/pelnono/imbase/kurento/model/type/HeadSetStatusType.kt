/*
 * Restricts marked Ints to four headset states: -2 and -1 alongside 1 and 2. Zero is not in the
 * set, so lint flags it.
 */
package com.pelnono.imbase.kurento.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@IntDef(HeadSetStatusType.BLUETOOTH_DEAFULT, HeadSetStatusType.WIRED_HEADSET, HeadSetStatusType.BLUETOOTH, HeadSetStatusType.DEAFULT)
annotation class HeadSetStatusType{
    companion object{
        const val BLUETOOTH_DEAFULT = -1
        const val WIRED_HEADSET = 1
        const val BLUETOOTH = 2
        const val DEAFULT = -2
    }
}
