/*
 * Codes the five actions of a share-record menu, 0 to 4: copy link, view QR code, set time, cancel
 * share and view log.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

@IntDef(
    ShareMenuType.COPY_LINK,
    ShareMenuType.SEE_QR,
    ShareMenuType.SET_SHARE_TIME,
    ShareMenuType.CANCEL_SHARE,
    ShareMenuType.SEE_SHARE_LOG)
@Retention(AnnotationRetention.SOURCE)
annotation class ShareMenuType {
    companion object {
        /**
         * 复制链接
         */
        const val COPY_LINK = 0

        /**
         * 查看二维码
         */
        const val SEE_QR = 1

        /**
         * 时间设置
         */
        const val SET_SHARE_TIME = 2

        /**
         * 取消分享
         */
        const val CANCEL_SHARE = 3

        /**
         * 查看日志
         */
        const val SEE_SHARE_LOG = 4
    }
}
