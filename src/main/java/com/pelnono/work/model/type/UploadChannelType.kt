/*
 * Int codes naming an image upload's destination: avatar, cloud drive, or its system folder.
 */
package com.pelnono.work.model.type

/**
 * 图片上传渠道类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class UploadChannelType {
    companion object {
        const val PHOTO = 1 //头像
        const val ALBUM = 2 //网盘
        const val SYSTEM_FOLDER = 3 //网盘系统文件夹
    }
}
