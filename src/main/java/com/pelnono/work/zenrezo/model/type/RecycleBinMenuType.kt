/*
 * Defines the five recycle-bin menu actions as ints 1 to 5 under @IntDef: one enters batch
 * management, and the rest restore or delete, each in single and batch form.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

/**
 * 回收站菜单
 */
@IntDef(
    RecycleBinMenuType.BATCH,
    RecycleBinMenuType.SINGLE_REDUCTION,
    RecycleBinMenuType.BATCH_REDUCTION,
    RecycleBinMenuType.SINGLE_DELETE,
    RecycleBinMenuType.BATCH_DELETE
)
@Retention(AnnotationRetention.SOURCE)
annotation class RecycleBinMenuType {
    /**
     * Values start at 1, so lint flags 0 where the annotation applies.
     */
    companion object {
        /**
         * 管理
         */
        const val BATCH = 1

        /**
         * 还原
         */
        const val SINGLE_REDUCTION = 2

        /**
         * 批量还原
         */
        const val BATCH_REDUCTION = 3

        /**
         * 删除
         */
        const val SINGLE_DELETE = 4

        /**
         * 批量删除
         */
        const val BATCH_DELETE = 5
    }
}
