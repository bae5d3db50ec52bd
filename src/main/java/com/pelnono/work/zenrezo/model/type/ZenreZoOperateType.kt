/*
 * Codes four file-manager operations, 1 to 4: upload, create folder, choose a save path and batch
 * share, which lint checks through @IntDef.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

/**
 * 文件管理支持的操作
 */
@IntDef(
    ZenreZoOperateType.UPLOAD_FOLDER,
    ZenreZoOperateType.CREATE_FOLDER,
    ZenreZoOperateType.SELECT_SAVE_FOLDER_PATH,
    ZenreZoOperateType.BATCH_SHARE
)
@Retention(AnnotationRetention.SOURCE)
annotation class ZenreZoOperateType {
    /**
     * Values start at 1 and run to 4 without gaps, so lint flags 0 or 5 where the annotation
     * applies.
     */
    companion object {
        /**
         * 上传文件
         */
        const val UPLOAD_FOLDER = 1

        /**
         * 新建文件夹
         */
        const val CREATE_FOLDER = 2

        /**
         * 选择保存路径
         */
        const val SELECT_SAVE_FOLDER_PATH = 3

        /**
         * 批量分享
         */
        const val BATCH_SHARE = 4
    }

}
