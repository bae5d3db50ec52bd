/*
 * Directory paths built from the StorageDirs base folders.
 */
package app.storage

import com.pelnono.base.App
import com.pelnono.base.StorageDirs

/** 图片、媒体及视频录制的存储路径 */
object StoragePaths {
    /**
     * Computed once, when the object is first used.
     */
    val imagesDir: String = StorageDirs.baseDir() + "images/"
    var mediaDir: String = StorageDirs.mediaBaseDir() + "media/"
        private set
    /**
     * The getter runs on every read, so with user id 42 it gives baseDir + "42/video_record".
     */
    val videoRecordDir: String get() = StorageDirs.baseDir() + App.instance.getUserInfo.id + "/video_record"
    val chatVideoRecordDir: String
        get() = StorageDirs.baseDir() + App.instance.getUserInfo.id + "/chat_video_record"
}
