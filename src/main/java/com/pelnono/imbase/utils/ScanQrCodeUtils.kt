package com.pelnono.imbase.utils

import android.app.Activity
import android.net.Uri
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.webview.WebActivity
import android.content.Intent

/**
 * Acts on a decoded QR text: a personal card (type=01_<userId>) opens that user, any other web
 * address opens in the web screen, and plain text is shown.
 */
class ScanQrCodeUtils private constructor() {

    companion object {
        // Kotlin callers read instance, Java-style callers call getInstance().
        @get:JvmName("sharedInstance")
        val instance: ScanQrCodeUtils by lazy { ScanQrCodeUtils() }

        @JvmStatic
        fun getInstance(): ScanQrCodeUtils = instance
    }

    fun handleScanResult(activity: Activity, result: String) {
        val type = runCatching { Uri.parse(result).getQueryParameter("type") }.getOrNull()
        val userId = type?.takeIf { it.startsWith("01_") }?.substring(3)?.toLongOrNull()
        when {
            // The user screen (UserDetailActivity, extra "ID") is named by class name: the user
            // part builds it.
            userId != null -> activity.startActivity(
                Intent().setClassName(activity, "com.pelnono.user.ui.UserDetailActivity").putExtra("ID", userId)
            )
            result.startsWith("http://") || result.startsWith("https://") ->
                WebActivity.startActivity(activity, null, result, 0, true)
            else -> ToastUtils.success(result)
        }
    }
}
