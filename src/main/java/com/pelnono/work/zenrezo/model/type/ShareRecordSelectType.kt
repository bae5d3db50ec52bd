/*
 * Codes the filter for share records under @IntDef: 0 keeps all records, 1 only views and 2 only
 * downloads.
 */
package com.pelnono.work.zenrezo.model.type

import androidx.annotation.IntDef

/**
 * 分享记录查看类型【所有、查看、下载】
 */
@IntDef(
    ShareRecordSelectType.ALL_RECORD,
    ShareRecordSelectType.VIEW_RECORD,
    ShareRecordSelectType.DOWNLOAD_RECORD
)
@Retention(AnnotationRetention.SOURCE)
annotation class ShareRecordSelectType {

    /**
     * ALL_RECORD is 0, so a selection initialized to zero means all records.
     */
    companion object {

        /**
         * 全部记录
         */
        const val ALL_RECORD = 0

        /**
         * 查看
         */
        const val VIEW_RECORD = 1

        /**
         * 下载
         */
        const val DOWNLOAD_RECORD = 2
    }

}
