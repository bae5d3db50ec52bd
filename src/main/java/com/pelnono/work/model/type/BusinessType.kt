package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    BusinessType.JOIN,
    BusinessType.MANAGE,
    BusinessType.CREATE,
)
/**
 * JOIN is 0 and MANAGE is 1, while CREATE jumps to 99, so these values do not form a contiguous
 * range.
 */
annotation class BusinessType {
    companion object {
        const val JOIN = 0
        const val MANAGE = 1
        const val CREATE = 99
    }
}
