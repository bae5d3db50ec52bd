package com.pelnono.base.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 分享渠道类型 基于项目
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ShareChannelMenuType {

    /**
     * Plain Ints; with SOURCE retention the annotation is gone at runtime, so nothing rejects
     * other values.
     */
    companion object {
        /* 固定使用int */
        const val HG = 1
        const val WX = 2// 微信
        const val DD = 3// 钉钉
        const val QQ = 4// QQ
        const val WB = 5// 微博
        const val COPY_LINK = 6// 复制链接
        const val QR = 7// 二维码
    }
}
