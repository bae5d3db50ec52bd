/*
 * Names three homework notification codes, 0 to 2, as an @IntDef, so lint checks annotated ints
 * against them.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

//作业通知
@IntDef(
    HomeWorkNotifyType.END_TIME,
    HomeWorkNotifyType.END_COLLECT,
    HomeWorkNotifyType.EVERY_TIME,
)
/**
 * With source retention, the check runs at build time and the values stay plain ints at run time.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class HomeWorkNotifyType {
    companion object {
        /**
         * 截止提交时间
         */
        const val END_TIME = 0

        /**
         * 截止提交人数
         */
        const val END_COLLECT = 1

        /**
         * 每日提交进度
         */
        const val EVERY_TIME = 2
    }
}
