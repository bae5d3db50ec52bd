/*
 * Holds two drive directory paths, each built once when the object is first accessed; neither
 * directory is created here.
 */
package file.storage

import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import java.io.File

object DrivePaths {
    /**
     * drive下载目录
     */
    val downloadDir: String = StoragePaths.getRootDir() + "/work_gou_drive/Download/"

    /**
     * drive内部存储目录
     */
    val driveDir: String =
        App.getInstance().baseContext.filesDir.path + File.separator + "work_gou_drive" + File.separator
}
