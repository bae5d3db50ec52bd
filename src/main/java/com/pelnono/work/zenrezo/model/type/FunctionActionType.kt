/*
 * Declares the allowed int codes for a function action; @IntDef lets lint flag other ints where
 * the annotation is applied.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

/**
 * 功能操作
 */
@IntDef(
    FunctionActionType.UNDEFINED,
    FunctionActionType.SHARE_RECORD,
)
/**
 * With source retention, only build tooling sees the annotation.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FunctionActionType {
    companion object {
        /**
         * 未定义
         */
        const val UNDEFINED = 0

        /**
         * 修改分享
         */
        const val SHARE_RECORD = 1
    }
}
