package com.pelnono.media.utils

import app.logging.Logger
import io.microshow.rxffmpeg.RxFFmpegSubscriber

/**
 * Follows one ffmpeg command of a video edit (editType tells which): when it finishes, the edit
 * goes on with its next segment; when it fails, the edit ends without a result.
 */
class DoVideoCmdCallback(private val editType: Int, private val editUtil: VideoEditUtil) : RxFFmpegSubscriber() {
    override fun onFinish() {
        editUtil.onSegmentDone()
    }

    override fun onProgress(progress: Int, progressTime: Long) {
    }

    override fun onCancel() {
    }

    override fun onError(message: String?) {
        Logger.logWtf("video edit $editType failed: $message")
        editUtil.onSegmentFailed()
    }
}
