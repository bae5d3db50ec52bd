/*
 * Full-screen work camera with one shutter button; it only takes snapshots and saves each one as a
 * JPEG named after the server time. initView binds mCamera, optionally styles the top area, and
 * sets the video rate. bindEventListener then attaches the lifecycle, the listener and the click
 * handler, so it needs initView to have run first because it reads mCamera. onPictureTaken writes
 * the file and reports it through backPicTaken, and finished videos are only logged.
 */
package com.pelnono.media.ui

import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import app.logging.Logger
import app.storage.StoragePaths
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Mode
import com.pelnono.base.App
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.media.R
import com.pelnono.media.databinding.ActivityBaseWorkCameraBinding
import com.pelnono.media.model.AlbumEntity
import java.io.File

abstract class BaseWorkCameraActivity : BaseBindActivity<ActivityBaseWorkCameraBinding>() {
    private lateinit var mCamera: CameraView
    /**
     * SingleClickListener is used so that repeated taps are handled as one shutter press.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.ivTakePhotoBtn -> takenPicSnapshot()
            }
        }
    }

    private val cameraListener = object : CameraListener() {

        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            Logger.logWarn("sgl", "Got CameraException #" + exception.reason)
        }

        override fun onExposureCorrectionChanged(
            newValue: Float,
            bounds: FloatArray,
            fingers: Array<PointF>?
        ) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers)
            Logger.logWarn("sgl", "Exposure correction:$newValue")
        }

        // Results that arrive during recording are dropped. Otherwise the file is named by
        // App.instance.getServerTime(), so two captures with the same server time would share a
        // name.
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            if (mCamera.isTakingVideo) {
                Logger.logWarn(
                    "sgl",
                    "Captured while taking video. Size=" + result.size
                )
                return
            }
            Logger.logWarn("sgl", "点击拍照")
            createOrExistsDir(StoragePaths.imagesDir)
            val file = File(
                StoragePaths.imagesDir,
                App.instance.getServerTime().toString() + ".jpg"
            )
            // A null result from toFile means the write failed, and then backPicTaken is not
            // called.
            result.toFile(file) {
                if (it != null) {
                    val albumFile = AlbumEntity()
                    albumFile.sourcePath = it.absolutePath
                    albumFile.width = result.size.width
                    albumFile.height = result.size.height
                    albumFile.size = file.length()
                    backPicTaken(albumFile)
                }
            }
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            Logger.logWarn("sgl", "录制视频")
        }
    }

    /**
     * 拍照
     */
    private fun takenPicSnapshot() {
        Logger.logWarn("sgl", ("pic==" + mCamera.isTakingPicture + ",video===" + mCamera.isTakingVideo))
        // Ignores the tap while a previous picture is still being processed.
        if (mCamera.isTakingPicture) return
        mCamera.takePictureSnapshot()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        mCamera.setLifecycleOwner(this)
        mCamera.addCameraListener(cameraListener)
        setViews(singleClickListener, b.ivTakePhotoBtn)
    }

    override fun getLayoutId(): Int = R.layout.activity_base_work_camera

    open fun initCamera() {
        mCamera.setVideoBitRate(4 * 1024 * 1024)
        mCamera.setPreviewFrameRate(30f)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mCamera = b.viewCamera
        // A zero topCustomLayoutId means the subclass has no custom top area, so
        // topCustomStyleView is not called.
        if (topCustomLayoutId != 0) {
            topCustomStyleView(b.rlCameraTopCustom)
        }
        initCamera()
    }

    /**
     * Receives the top RelativeLayout container for subclasses to fill in.
     */
    abstract fun topCustomStyleView(topRl: RelativeLayout)

    abstract val topCustomLayoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature and the fullscreen flags are set before super.onCreate, because
        // Android rejects requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //屏幕常亮
    }

    open fun setCameraMode(mode: Mode) {
        mCamera.mode = mode
        if (mode == Mode.PICTURE) {
            mCamera.setAudio(Audio.OFF)
        }
    }

    /**
     * Hook with an empty default that gets the saved picture's path, pixel size and byte length.
     */
    protected open fun backPicTaken(albumEntity: AlbumEntity) {}

}
