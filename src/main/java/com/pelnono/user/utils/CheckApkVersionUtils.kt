/*
 * Hands a downloaded APK to the system installer through a view intent typed as a package archive.
 */
package com.pelnono.user.utils

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/** Installs a downloaded update through the system package installer. */
object CheckApkVersionUtils {

    @JvmStatic
    fun installApk(activity: Activity, apk: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // From API 24 a file Uri sent to another app throws, so a FileProvider content Uri with a
        // read grant is used, and its authority must be declared.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", apk)
        } else {
            android.net.Uri.fromFile(apk)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
