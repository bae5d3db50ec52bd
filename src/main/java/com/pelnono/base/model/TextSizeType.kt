/*
 * Defines source-only integer constants for text size levels, from SMALL at 0 up to SUPER at 4.
 */
package com.pelnono.base.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 文本字体大小
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TextSizeType {

    companion object {
        const val SMALL = 0  // 小
        const val DEFAULT = 1// 默认
        const val MIDDLE = 2 // 中
        const val BIG = 3    // 大
        const val SUPER = 4  // 超大
    }
}
