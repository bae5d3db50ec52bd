/*
 * Splits a video into 15-second MP4 clips with FFmpeg, one clip at a time. startCutting reads the
 * duration and counts the segments; when there is more than one, it shows a progress dialog and
 * cuts the first. Each command's result goes to a DoVideoCmdCallback holding this instance.
 * onSegmentDone either starts the next cut or, after the last one, deletes the source and hands
 * the clip paths to the caller. All state lives in one shared instance, so one cut must finish
 * before another starts.
 */
package com.pelnono.media.utils

import android.app.Activity
import app.storage.StoragePaths
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.extensions.getVideoDuration
import com.pelnono.media.model.VideoInfo
import com.pelnono.media.widget.DownloadingDialog
import io.microshow.rxffmpeg.RxFFmpegInvoke
import java.io.File

class VideoEditUtil {

    /**
     * A remainder longer than toleranceMs gets its own segment. A shorter one is absorbed by the
     * last segment, which runs to the end of the video.
     */
    private val segmentLengthMs = 15000
    private val toleranceMs = 1000
    private var videoInfo: VideoInfo? = null
    private var sourcePath: String? = null
    private var segmentCount = 0
    private var videoDuration = 0
    private var currentSegment = 0

    private var progressDialog: DownloadingDialog? = null
    private var outputPaths: ArrayList<String>? = null
    private var resultCallback: CommonForDataCallBack<ArrayList<String>>? = null

    private object SingletonHolder {
        val sharedUtil = VideoEditUtil()
    }

    companion object {
        fun getInstance(): VideoEditUtil {
            return SingletonHolder.sharedUtil
        }
    }

    private fun cutNextSegment() {
        val dir = StoragePaths.videoRecordDir
        val dirFile = File(dir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        // Segments are numbered from 1. Segment 1 starts at 0 ms and segment 3 at 30000 ms, passed
        // on as 0 and 30 seconds.
        val startMs = (currentSegment - 1) * segmentLengthMs
        // The segment number in the name keeps clips of one run apart even when serverTime
        // repeats.
        val outputPath = dirFile.absolutePath + "/" + TimeUtil.getInstance().serverTime + "_" + currentSegment + ".mp4"
        val cmd: Array<String> = if (currentSegment < segmentCount) {
            FfmpegCommands.trimVideo(
                sourcePath, outputPath,
                startMs / 1000,
                (startMs + segmentLengthMs) / 1000
            )
        } else {
            // The last segment passes 0 as its end instead of start plus 15 seconds.
            FfmpegCommands.trimVideo(sourcePath, outputPath, startMs / 1000, 0)
        }
        outputPaths!!.add(outputPath)
        runFfmpegCommand(cmd, 6)
    }

    internal fun onSegmentDone() {
        // For example, after segment 2 of 3 the progress is 2*100/3, about 66.7.
        progressDialog!!.progressBar.progress = currentSegment * 100f / segmentCount
        if (segmentCount > currentSegment) {
            currentSegment++
            cutNextSegment()
        } else {
            // The source is deleted only on this path, after the last segment has completed.
            val sourceFile = File(sourcePath!!)
            sourceFile.delete()
            dismissProgressDialog()
            currentSegment = 0
            videoDuration = 0
            segmentCount = 0
            if (resultCallback != null) {
                resultCallback!!.callBack(outputPaths!!)
            }
        }
    }

    /** A failed command ends the cut: the source is kept and the caller gets no paths (null). */
    internal fun onSegmentFailed() {
        dismissProgressDialog()
        currentSegment = 0
        videoDuration = 0
        segmentCount = 0
        resultCallback?.callBack(null)
    }

    private fun runFfmpegCommand(cmd: Array<String>, editType: Int) {
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd)
            .subscribe(DoVideoCmdCallback(editType, this))
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    fun startCutting(sourePath: String?, activity: Activity, listener: CommonForDataCallBack<ArrayList<String>>?) {
        outputPaths = ArrayList()
        this.sourcePath = sourePath
        this.resultCallback = listener
        // getVideoDuration gives whole seconds; the segment arithmetic is in milliseconds.
        videoDuration = (sourePath ?: "").getVideoDuration().toInt() * 1000
        // For a 40 s video, 40000/15000 gives 2 with 10000 left over, which exceeds the 1000
        // tolerance, so there are 3 segments. A 31 s video leaves exactly 1000 and stays at 2.
        segmentCount = videoDuration / segmentLengthMs
        if (videoDuration % segmentLengthMs > toleranceMs) {
            segmentCount += 1
        }
        if (segmentCount > 1) {
            progressDialog = DownloadingDialog(activity)
            if (!progressDialog!!.isShowing && !activity.isFinishing) {
                progressDialog!!.progressBar.progress = 0f
                progressDialog!!.show()
            }
            currentSegment = 1
            cutNextSegment()
        } else if (listener != null) {
            val paths = ArrayList<String>()
            paths.add(sourePath ?: "")
            listener.callBack(paths)
        }
    }
}
