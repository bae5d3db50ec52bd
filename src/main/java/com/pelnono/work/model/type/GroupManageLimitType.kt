/*
 * Each value equals the count its name spells, from TEN at 10 up to TWO_THOUSAND at 2000, so a
 * value can be shown or compared as a number directly.
 */
package com.pelnono.work.model.type

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    GroupManageLimitType.TEN,
    GroupManageLimitType.ONE_HUNDRED,
    GroupManageLimitType.FIVE_HUNDRED,
    GroupManageLimitType.ONE_THOUSAND,
    GroupManageLimitType.TWO_THOUSAND,
    GroupManageLimitType.NONE
)
annotation class GroupManageLimitType {
    companion object {
        /**
         * NONE is 0, below every counted value.
         */
        const val NONE = 0 // -默认
        const val TEN = 10
        const val ONE_HUNDRED = 100
        const val FIVE_HUNDRED = 500
        const val ONE_THOUSAND = 1000
        const val TWO_THOUSAND = 2000
    }
}
