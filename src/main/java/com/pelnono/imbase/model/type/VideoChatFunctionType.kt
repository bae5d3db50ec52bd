/*
 * Defines int codes 0 to 4 for the video chat function-bar groups, with a source-retained IntDef
 * so lint can check annotated ints.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/**
 * function类型：[功能栏分组]
 */
@IntDef(
    VideoChatFunctionType.COMMON_USED_TYPE,VideoChatFunctionType.BEAUTY_TYPE,
    VideoChatFunctionType.NEW_OPERATE_TYPE,VideoChatFunctionType.WAIT_TYPE,
    VideoChatFunctionType.MULTIPLYER_TYPE,
)
@Retention(AnnotationRetention.SOURCE)
annotation class VideoChatFunctionType {
    /**
     * The constants are declared out of numeric order, with MULTIPLYER_TYPE at 2 coming last.
     * Together they still cover 0 to 4 with no gaps or repeats.
     */
    companion object {
        /**
         * 普通常用
         */
        const val COMMON_USED_TYPE = 0
        /**
         * 滤镜
         */
        const val BEAUTY_TYPE = 1
        /**
         * 属性
         */
        const val NEW_OPERATE_TYPE = 3
        /**
         * 敬请期待
         */
        const val WAIT_TYPE = 4
        /**
         * 倍率
         */
        const val MULTIPLYER_TYPE = 2


    }
}
