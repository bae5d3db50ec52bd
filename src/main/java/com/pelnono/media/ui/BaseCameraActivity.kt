/*
 * Base camera activity that drives a CameraView and turns each capture into an AlbumEntity handed
 * to subclass hooks. initView finds the view and calls initCamera, which attaches the lifecycle
 * and listener and picks bitrate and frame rate from isFromVerfied. capturePictureSnapshot starts
 * a full picture or a snapshot, and onPictureTaken writes a timestamped JPEG under
 * StoragePaths.imagesDir by one of three routes before calling backPictureTaken. Subclasses set
 * isHighQuality, isIdentify and isFromVerfied, and should do so before initView and initToolbar,
 * since both read them. Finished videos reach backVideoToken, and recording start and end reach
 * their own hooks.
 */
package com.pelnono.media.ui

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Bundle
import android.view.WindowManager
import app.logging.Logger
import app.storage.StoragePaths
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.Preview
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.media.R
import com.pelnono.media.databinding.CameraActivityBinding
import com.pelnono.media.model.AlbumEntity
import java.io.File

abstract class BaseCameraActivity : BaseBindActivity<CameraActivityBinding>() {

    /**
     * Last value passed to setFlash; it is kept even when the front camera ignores the change.
     */
    protected var isFlashOn = false
    /**
     * When true and the mode is PICTURE, both capture and saving take the full-resolution path
     * instead of the snapshot and toFile path.
     */
    protected var isHighQuality = false
    /**
     * Routes every picture to doIdentifyFn, which crops it instead of saving the whole frame.
     */
    protected var isIdentify = false
    protected var isFromVerfied = false
    protected var fromWhere = 0
    /**
     * Toolbar entry for the light button; it is only built in initToolbar when isFromVerfied is
     * false.
     */
    protected lateinit var lightHead: HeadEntity
    protected lateinit var camera: CameraView
    /**
     * Built lazily so that its callbacks can read camera, which is only assigned in initView.
     */
    val listener by lazy {
        object : CameraListener() {

            override fun onCameraError(exception: CameraException) {
                super.onCameraError(exception)
                Logger.logWtf("Got CameraException #" + exception.reason)
            }

            override fun onExposureCorrectionChanged(
                newValue: Float,
                bounds: FloatArray,
                fingers: Array<PointF>?
            ) {
                super.onExposureCorrectionChanged(newValue, bounds, fingers)
                Logger.logWtf("Exposure correction:" + newValue)
            }

            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                // A picture result arriving during recording is only logged, so no file is written
                // and no hook fires.
                if (camera.isTakingVideo) {
                    Logger.logWtf("Captured while taking video. Size=" + result.size)
                    return
                }
                // The directory is made before each save because toFile and ImageUtils.save write
                // straight into it.
                createOrExistsDir(StoragePaths.imagesDir)
                val file = File(
                    StoragePaths.imagesDir,
                    System.currentTimeMillis().toString() + ".jpg"
                )
                // The identify route returns here, so a cropped picture never also goes through
                // the full-frame save below.
                if (isIdentify) {
                    doIdentifyFn(result, file)
                    return
                }
                // Re-encodes the picture as a bitmap at its own full size; backDataFn only runs if
                // the file exists afterwards.
                if (isHighQuality && camera.mode == Mode.PICTURE) {
                    result.toBitmap(result.size.width, result.size.height) {
                        ImageUtils.save(it, file, Bitmap.CompressFormat.JPEG, true)
                        if (file.exists()) backDataFn(file, result)
                    }
                } else {
                    // toFile hands back null on failure, and the hook is skipped in that case.
                    result.toFile(file) {
                        if (it != null) backDataFn(file, result)
                    }
                }

            }

            override fun onVideoTaken(result: VideoResult) {
                super.onVideoTaken(result)
                // Shows the toolbar again once a recording is finished.
                toolbar?.run { visible(this) }
                val albumFile = AlbumEntity()
                albumFile.sourcePath = result.file.absolutePath
                albumFile.width = result.size.width
                albumFile.size = result.file.length()
                albumFile.height = result.size.height
                backVideoToken(albumFile)
            }

            override fun onVideoRecordingStart() {
                super.onVideoRecordingStart()
                videoRecordingStart()
            }


            override fun onVideoRecordingEnd() {
                super.onVideoRecordingEnd()
                videoRecordingEnd()
            }

        }
    }

    /**
     * Wraps a saved picture in an AlbumEntity using the file's path and byte length and the
     * result's pixel size.
     */
    private fun backDataFn(file: File, result: PictureResult) {
        val albumFile = AlbumEntity()
        albumFile.sourcePath = file.absolutePath
        albumFile.width = result.size.width
        albumFile.size = file.length()
        albumFile.height = result.size.height
        backPictureTaken(albumFile)
    }

    /**
     * Crops the decoded picture to identifyArea, which is in camera-view pixels, by scaling it by
     * bitmap size over view size. For example, a 3000x4000 bitmap in a 750x1000 view gives a
     * factor of 4, so left 100 becomes 400. Nothing is saved or reported if decoding returns null.
     */
    private fun doIdentifyFn(
        result: PictureResult,
        file: File
    ) {
        val bitmap = CameraUtils.decodeBitmap(result.data)
        bitmap?.let {
            val entityIdentifyX = it.width.toFloat() / camera.width
            val entityIdentifyY = it.height.toFloat() / camera.height
            val identifyDestBitmap = Bitmap.createBitmap(
                it,
                (b.identifyArea.left * entityIdentifyX).toInt(),
                (b.identifyArea.top * entityIdentifyY).toInt(),
                (b.identifyArea.width * entityIdentifyX).toInt(),
                (b.identifyArea.height * entityIdentifyY).toInt()
            )
            ImageUtils.save(
                identifyDestBitmap,
                file.absolutePath,
                Bitmap.CompressFormat.JPEG
            )
            val albumFile = AlbumEntity()
            albumFile.sourcePath = file.absolutePath
            // Width and height come from the crop, not from the full result, so they describe the
            // saved file.
            albumFile.width = identifyDestBitmap.width
            albumFile.size = file.length()
            albumFile.height = identifyDestBitmap.height
            backPictureTaken(albumFile)
        }
    }


    /**
     * Does nothing while a picture is in progress or unless the preview is GL_SURFACE.
     */
    protected fun capturePictureSnapshot() {
        if (camera.isTakingPicture) return
        if (camera.preview != Preview.GL_SURFACE) {
            return
        }
        // The full takePicture path is only used together with the high-quality save branch in
        // onPictureTaken.
        if (isHighQuality && camera.mode == Mode.PICTURE) {
            camera.takePicture()
        } else {
            camera.takePictureSnapshot()
        }
    }

    open fun initCamera() {
        camera.setLifecycleOwner(this)
        camera.addCameraListener(listener)
        // The verified flow records at 10 * 1024 * 1024 = 10485760 bits per second with a 60 fps
        // preview. Others use 4194304 and 30 fps.
        if (isFromVerfied) {
            camera.setVideoBitRate(10 * 1024 * 1024)
            camera.setPreviewFrameRate(60f)
        } else {
            camera.setVideoBitRate(4 * 1024 * 1024)
            camera.setPreviewFrameRate(30f)
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        if (isFromVerfied)
            return
        // Skipped for the verified flow, so lightHead remains uninitialized there.
        lightHead = HeadEntity(
            getString(R.string.light_icon),
            getString(R.string.camera_light)
        )
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        camera = findViewById(R.id.camera)
        setHeadTitle(R.string.camera_shot)
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar?.goneLine = true
        initCamera()
    }


    override fun showToolbar(): Boolean = true


    override fun getLayoutId(): Int = R.layout.camera_activity
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //屏幕常亮
    }

    /**
     * Picture mode also turns audio off; switching to another mode leaves the audio setting
     * unchanged.
     */
    open fun setCameraMode(mode: Mode) {
        camera.mode = mode
        if (mode == Mode.PICTURE) {
            camera.setAudio(Audio.OFF)
        }
    }

    /**
     * 更换闪光灯
     */
    fun setFlash(position: Int, isFlashOn: Boolean) {
        this.isFlashOn = isFlashOn
        // With the front camera, only the stored flag changes; the torch and toolbar entry are
        // left as they are.
        if (camera.facing == Facing.FRONT) return
        if (isFlashOn) {
            camera.setFlash(Flash.TORCH)
            lightHead.bottomTx = getString(R.string.camera_light_off)
            lightHead.bottomTxColor = R.color.color_yellow_1
        } else {
            camera.setFlash(Flash.OFF)
            lightHead.bottomTx = getString(R.string.camera_light)
            lightHead.bottomTxColor = R.color.color_white_80
        }
        // position is the adapter index of the light entry, and it is refreshed so the new text
        // and colour show.
        toolbar?.toolbarAdapter!!.notifyItemChanged(position)
    }

    /**
     * Hooks for subclasses that default to doing nothing; the listener calls them once each event
     * has been handled.
     */
    protected open fun videoRecordingStart() {}

    protected open fun videoRecordingEnd() {}

    protected open fun backPictureTaken(picture: AlbumEntity) {}

    protected open fun backVideoToken(video: AlbumEntity) {}
}
