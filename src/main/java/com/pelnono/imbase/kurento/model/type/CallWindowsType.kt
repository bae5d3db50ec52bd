/*
 * Limits Ints marked with this annotation to the layout numbers 1 through 4. Lint enforces this at
 * build time only, because SOURCE retention leaves plain Ints at runtime.
 */
package com.pelnono.imbase.kurento.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(
        CallWindowsType.CALL_LAYOUT_NUMBER_TYPE_1, CallWindowsType.CALL_LAYOUT_NUMBER_TYPE_2, CallWindowsType.CALL_LAYOUT_NUMBER_TYPE_3, CallWindowsType.CALL_LAYOUT_NUMBER_TYPE_4
)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class CallWindowsType{
    companion object{
        const val CALL_LAYOUT_NUMBER_TYPE_1 = 1
        const val CALL_LAYOUT_NUMBER_TYPE_2 = 2
        const val CALL_LAYOUT_NUMBER_TYPE_3 = 3
        const val CALL_LAYOUT_NUMBER_TYPE_4 = 4
    }
}
