/*
 * Codes a share's status: 0 is normal, and the negative values -1, -3 and -4 mean expired, use
 * limit reached and not existing.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

/**
 * 分享状态
 */
@IntDef(
    ShareStatusType.NORAML,
    ShareStatusType.EXPIRED,
    ShareStatusType.TIMES_OVER,
    ShareStatusType.NO_EXIST
)
@Retention(AnnotationRetention.SOURCE)
annotation class ShareStatusType {

    /**
     * Only NORAML is 0; every other code is negative, and -2 is not among them.
     */
    companion object {

        /**
         * 正常
         */
        const val NORAML = 0

        /**
         * 过期
         */
        const val EXPIRED = -1

        /**
         * 次数上限
         */
        const val TIMES_OVER = -3

        /**
         * 不存在
         */
        const val NO_EXIST = -4

    }

}
