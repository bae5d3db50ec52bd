package com.pelnono.audio.activity

import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.device.R
import app.logging.Logger

/**
 * The audio home's download of [url] to [savePath]: says when the file is down or the download
 * failed; the screen's loading dialog is already dismissed when the transfer starts.
 */
class DownFileListener(
    private val activity: AudioHomeActivity,
    private val url: String,
    private val savePath: String
) : HttpDownOnNextListener {

    override fun onStart() {}

    override fun onComplete() {
        activity.runOnUiThread { ToastUtils.success(R.string.download_success) }
    }

    override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {}

    override fun onError(e: Throwable?) {
        Logger.logWarn("audio", "download of $url to $savePath failed: $e")
        activity.runOnUiThread { ToastUtils.error(e?.message) }
    }
}
