/*
 * Holds folder paths for camera captures, temporary media and monitor recordings, and creates
 * timestamped file paths for new recordings and snapshots. The video and short-video folders sit
 * under StoragePaths.basePath and are fixed when the object loads, while each create*Path call
 * reads the clock again.
 */
package app.storage2

import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.externalDcimPath
import com.pelnono.base.extensions.getFormatTime
import java.text.SimpleDateFormat

object CameraStorage {
    val videoDir: String = "${StoragePaths.basePath}Camera/monitor/video"
    private val shortVideoDir: String = "${StoragePaths.basePath}Camera/monitor/short"
    // 保存截图/录像文件的路径
    private var captureDir = externalDcimPath + "Camera/Hugou_Capture"
    /**
     * Same folder as captureDir, with a trailing slash so a file name can be appended directly.
     */
    private var captureDirWithSlash = externalDcimPath + "Camera/Hugou_Capture" + "/"
    private var tempImageDir = externalDcimPath + "Camera/temp_images/"
    private var tempVideoDir = externalDcimPath + "Camera/temp_videos/"

    const val maxVideoSeconds = 3600
    const val secondsPerMinute = 60
    const val maxRetryCount = 10
    private const val zeroValue = "0"

    /**
     * Separate from StoragePaths.basePath, which the folder paths above use; nothing in this
     * object reads it.
     */
    var basePath: String? = null

    private fun formatTimestamp(): String {
        // File names have one-second resolution, so two calls within the same second return the
        // same path.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
        return getFormatTime(dateFormat, System.currentTimeMillis())
    }

    fun createDavPath(): String = "$videoDir/${formatTimestamp()}.dav"

    fun createMp4Path(): String = "$videoDir/${formatTimestamp()}.mp4"

    /**
     * The jpg goes into the short-video folder, not into videoDir like the .dav and .mp4 paths.
     */
    fun createJpgPath(): String = "$shortVideoDir/${formatTimestamp()}.jpg"
}
