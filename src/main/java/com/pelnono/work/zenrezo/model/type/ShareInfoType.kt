/*
 * Codes which share message applies, from 0 for undefined through 5 for download not allowed, so
 * lint checks annotated ints against the listed set.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

/**
 * 分享的类型-用来显示文本内容
 */
@IntDef(
    ShareInfoType.UNDEFINED,
    ShareInfoType.EXPIRED,
    ShareInfoType.TIME_OVER,
    ShareInfoType.PASSWORD,
    ShareInfoType.PASSWORD_REQUIRED,
    ShareInfoType.NO_ALLOW
)
@Retention(AnnotationRetention.SOURCE)
annotation class ShareInfoType {
    companion object {
        /**
         * 未定义的
         */
        const val UNDEFINED = 0

        /**
         * 过期
         */
        const val EXPIRED = 1

        /**
         * 次数到达上限
         */
        const val TIME_OVER = 2

        /**
         * 密码不正确
         */
        const val PASSWORD = 3

        /**
         * 需要密码
         */
        const val PASSWORD_REQUIRED = 4


        /**
         * 不允许下载
         */
        const val NO_ALLOW = 5

        /**
         * 错误
         */
        const val ERROR = -1


    }
}
