/*
 * Restricts marked Ints to 0, 1 or 2, and lint flags any other literal.
 */
package com.pelnono.imbase.kurento.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@IntDef(ExitType.NULL, ExitType.REGECT, ExitType.DISMISS)
annotation class ExitType{
    companion object{
        /**
         * NULL is the ordinary Int 0, not Kotlin's null.
         */
        const val NULL = 0
        const val REGECT = 1
        const val DISMISS = 2
    }
}
