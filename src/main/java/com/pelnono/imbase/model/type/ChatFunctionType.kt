/*
 * Defines int codes 0 to 4, with no gaps, for the function-bar groups. A source-retained IntDef
 * lets lint check that annotated ints use one of these codes.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/**
 * function类型：[功能栏分组]
 */
@IntDef(
    ChatFunctionType.COMMON_USED_TYPE,
    ChatFunctionType.ORGAN_TYPE,
    ChatFunctionType.GROUP_TYPE,
    ChatFunctionType.MORE_TYPE,
    ChatFunctionType.TOOLS_TYPE
)
/**
 * SOURCE retention keeps the annotation out of compiled classes, so only lint checks it and any
 * int is accepted at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ChatFunctionType {
    companion object {
        /**
         * 常用类型（通用功能区域）
         */
        const val COMMON_USED_TYPE = 0

        /**
         * 组织类型
         */
        const val ORGAN_TYPE = 1

        /**
         * 群功能
         */
        const val GROUP_TYPE = 2

        /**
         * 更多类型
         */
        const val MORE_TYPE = 3

        /**
         * 工具类型
         */
        const val TOOLS_TYPE = 4
    }
}
