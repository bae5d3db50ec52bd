/*
 * Restricts marked Ints to SUBCMD_TEST (0) or SUBCMD_CALLTIMEOUT (1). Because of SOURCE retention,
 * only lint enforces this.
 */
package com.pelnono.imbase.kurento.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@IntDef(
    SubCmd.SUBCMD_TEST, SubCmd.SUBCMD_CALLTIMEOUT
)
annotation class SubCmd{
    companion object{
        const val SUBCMD_TEST = 0
        const val SUBCMD_CALLTIMEOUT = 1
    }
}
