/*
 * Runs a face liveness check on live camera preview and also relays photo and video results from
 * the same camera view to subclass hooks. Each preview frame goes dispatchFrame → previewFrameBack
 * → cameraPreviewFrameBack, where it becomes a rotated bitmap, then faceCheckFn → setCheckFaceFn,
 * which calls LivenessDetectSession.check and then checkResult or isOverCheck. The flags
 * mIsCompletion, isShowDialog, isCheckOk and detectTypes.isPass decide whether a frame is
 * processed at all. On a pass, faceImg, faceImgResource and faceCode hold the results, tips change
 * through handler messages, and any FaceBack set via setCallBack is called.
 */
package com.pelnono.audit.ui.activity.base

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Outline
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.liveness.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.pelnono.audit.R
import com.pelnono.audit.model.entity.FaceDetectModel
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.bitmapToBase64
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenHeightPy
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.visible
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.RomUtils
import com.pelnono.base.view.ToolbarLayout
import com.pelnono.hugou.ndk.face.FaceModule
import com.pelnono.hugou.ndk.face.LivenessDetectSession
import com.pelnono.media.model.AlbumEntity
import app.logging.Logger
import app.storage.StoragePaths

import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.size.Size

import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Subclasses supply the photo and video hooks and may register a FaceBack; the class itself
 * implements the surface and camera callbacks that feed frames in.
 */
abstract class BaseFaceLivenessActivity : BaseActivity(), SurfaceHolder.Callback, Camera.ErrorCallback,
        CameraView.CallBack {
    /**
     * Base64 of the square face crop stored when a check passes, or of the whole frame when
     * cropping fails.
     */
    var faceImg = ""
    /**
     * Base64 of the session's checked image at quality 100, or of the frame if that returns null.
     */
    var faceImgResource = ""
    var faceCode = ""
    /**
     * Sets both the camera facing in initCamera and the mirror flag passed to getRotatedBitmap,
     * which is !isFront.
     */
    var isFront = true
    /**
     * While true, dispatchFrame drops every preview frame.
     */
    var isShowDialog = false
    /**
     * Maps message codes to tip strings so that frame-processing code can change the tip text
     * through a message rather than setting it directly; code 1 is sent on a pass, 2 through
     * checkResult and 3 when the limit is hit.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> livenessTips.setText(R.string.liveness_eye)
                2 -> livenessTips.setText(R.string.liveness_success)
                3 -> livenessTips.setText(R.string.liveness_error)
                4 -> livenessTips.setText(R.string.liveness_head_left)
                5 -> livenessTips.setText(R.string.liveness_head_right)
                6 -> livenessTips.setText(R.string.liveness_head_up)
                7 -> livenessTips.setText(R.string.liveness_head_down)
            }
        }
    }

    protected lateinit var livenessTips: TextView

    /**
     * 样片
     */
    private lateinit var mImageDemo: ImageView

    /**
     * 完成
     */
    protected var mIsCompletion = false

    /**
     * 分辨率宽
     */
    var width = 480

    /**
     * 分辨率高
     */
    var height = 640

    /**
     * 动态识别回调
     */
    private var faceBack: FaceBack? = null

    /**
     * 完成回调
     */
    interface FaceBack {
        /**
         * Called with an empty code and null bitmap when the check limit is reached, and with the
         * session's face code and bitmap on success.
         */
        fun faceResult(faceCode: String, face: Bitmap?)
    }

    protected var from = 0

    /**
     * surface 是否可以使用
     */
    private var mIsCreateSurface = false
    /**
     * Set from server time for each processed frame and only logged.
     */
    private var faceCheckTime: Long = 0

    /**
     * 是否已停止人脸检测
     */
    var isCheckOk = false

    /**
     * 动作数据
     */
    lateinit var detectTypes: FaceDetectModel

    lateinit var mRlCameraContainer: RelativeLayout

    protected lateinit var camera: CameraView

    lateinit var seekBar: ProgressBar

    /**
     * Stays null when the stored init status is -1, so previewFrameBack then returns before
     * checking any frame.
     */
    var livenessDetectSession: LivenessDetectSession? = null

    /**
     * Forwards camera events to the open hooks and logs errors and exposure changes.
     */
    val listener: CameraListener = object : CameraListener() {
        override fun onCameraError(exception: CameraException) {
            super.onCameraError(exception)
            Logger.logWtf("Got CameraException #" + exception.reason)
        }

        override fun onVideoRecordingStart() {
            super.onVideoRecordingStart()
            videoRecordingStart()
        }

        override fun onVideoRecordingEnd() {
            super.onVideoRecordingEnd()
            videoRecordingEnd()
        }

        override fun onExposureCorrectionChanged(newValue: Float, bounds: FloatArray, fingersPosition: Array<PointF>?) {
            super.onExposureCorrectionChanged(newValue, bounds, fingersPosition)
            Logger.logWtf("Exposure correction:$newValue")
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // A picture captured during video recording is only logged and never saved.
            if (camera.isTakingVideo) {
                Logger.logWtf("Captured while taking video. Size=" + result.size)
                return
            }
            val pathUtils = StoragePaths

            if (!File(pathUtils.imagesDir).exists()) {
                File(pathUtils.imagesDir).mkdirs()
            }
            // Named after the current server time; the images directory is created first if it is
            // missing.
            val file = File(pathUtils.imagesDir, App.instance.serverTime.toString() + ".jpg")
            // The hook runs only when the save succeeds; a null savedFile means the picture is
            // dropped with no callback.
            result.toFile(file) { savedFile ->
                if (null != savedFile) {
                    val entity = AlbumEntity()
                    entity.sourcePath = file.absolutePath
                    entity.width = result.size.width
                    entity.size = file.length()
                    entity.height = result.size.height
                    backPictureTaken(entity)
                }
            }
        }

        override fun onVideoTaken(result: VideoResult) {
            super.onVideoTaken(result)
            // The toolbar is made visible again once a video is delivered.
            val toolbarLayout: ToolbarLayout? = toolbar
            if (null != toolbarLayout) {
                toolbarLayout.visible()
            }

            val entity = AlbumEntity()
            entity.sourcePath = result.file.absolutePath
            entity.width = result.size.width
            entity.size = result.file.length()
            entity.height = result.size.height
            backVideoToken(entity)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_face_liveness

    /**
     * 视频录制初始化
     */
    open fun initCamera() {
        camera.setLifecycleOwner(this)
        camera.addCameraListener(listener)
        // 1024 × 8 × 512 gives 4,194,304 bits per second.
        camera.setVideoBitRate(1024 * 8 * 512)
        camera.setPreviewFrameRate(30f)
        camera.setFacing(if (isFront) Facing.FRONT else Facing.BACK)
        camera.setCallBack(this)
        // Replaces the candidate list with the single size 480×640, so the preview stream can only
        // pick that size.
        camera.setPreviewStreamSize { sizes ->
            sizes.clear()
            sizes.add(Size(480, 640)) // 宽 x 高
            sizes
        }
    }

    /**
     * 视频录制开始
     */
    protected open fun videoRecordingStart() {}

    /**
     * 视频录制结束
     */
    protected open fun videoRecordingEnd() {}

    /**
     * 录制视频完成返回
     *
     * @param video
     */
    protected open fun backVideoToken(video: AlbumEntity) {}

    /**
     * 拍照完成返回
     *
     * @param picture
     */
    protected open fun backPictureTaken(picture: AlbumEntity) {}

    /**
     * requestWindowFeature must run before any content is added, so it and the fullscreen flag
     * come before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setBrightness(1.0f)
    }

    override fun initValue() {
        super.initValue()
        livenessTips.setText(preTitle)
    }

    /**
     * Views must be found before initCameraWH, which sizes the container, demo image and progress
     * bar and sets the camera's outline.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRlCameraContainer = findViewById<View>(R.id.rl_camera_container) as RelativeLayout
        camera = findViewById<View>(R.id.camera) as CameraView
        mImageDemo = findViewById<ImageView>(R.id.iv_face_demo)
        seekBar = findViewById<View>(R.id.progress) as ProgressBar
        initCameraWH()
        livenessTips = findViewById<View>(R.id.liveness_tips) as TextView
        // An init status of -1 is reported with ROM info and leaves the session null; otherwise a
        // fresh session is created and reset.
        if (-1 == App.instance.mmkv.decodeInt("yhsdkinitstatus")) {
            App.instance.reportError(Throwable("设备不支持 yhsdk" + RomUtils.romInfo), sceneTag = 10001)
        } else {
            livenessDetectSession = LivenessDetectSession()
            livenessDetectSession!!.reset()
        }
        setDetectTypesInit()
        initCamera()
    }

    /**
     * 初始化动作
     */
    private fun setDetectTypesInit() {
        detectTypes = FaceDetectModel(0, false, "")
    }

    /**
     * The container is resized for the new screen and the camera is set up again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initCameraWH()
        initCamera()
    }

    /**
     * On CHECK_PASSED it marks the model passed, crops a square face image of side bitmap.width
     * centered vertically on the face and clamped to the bitmap, and stores images and code. For a
     * 480×640 image, a face center at y=200 is below 240, so the crop starts at 0. At y=500 it is
     * above 640−240=400, so the crop starts at 160. At y=320 the crop starts at 80. Every outcome
     * is then checked against the over-limit case.
     */
    @Synchronized
    private fun setCheckFaceFn(currentBitmap: Bitmap, types: FaceDetectModel) {
        // A null session is treated as a pass.
        val result = if (null == livenessDetectSession) LivenessDetectSession.CHECK_PASSED else livenessDetectSession!!.check(currentBitmap)
        if (LivenessDetectSession.CHECK_PASSED == result) {
            types.isPass = true
            types.progress = 100
            val message = Message()
            message.what = 1
            handler.sendMessage(message)
            var faceImg: String? = null
            try {
                val session = livenessDetectSession
                val newBitmap: Bitmap? = if (null == session) null else {
                    val bitmap = session.getCurrentCheckedImage(width, height)
                    faceImgResource = bitmap.bitmapToBase64(100) ?: currentBitmap.bitmapToBase64(100).toString()
                    val rect = session.currentCheckedLocation
                    val faceY = rect.top + (rect.bottom - rect.top) / 2f
                    when {
                        faceY < bitmap.width / 2f -> {
                            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.width)
                        }
                        faceY > bitmap.height - bitmap.width / 2f -> {
                            Bitmap.createBitmap(bitmap, 0, bitmap.height - bitmap.width, bitmap.width, bitmap.width)
                        }
                        else -> {
                            Bitmap.createBitmap(bitmap, 0, (faceY - bitmap.width / 2f).toInt(), bitmap.width, bitmap.width)
                        }
                    }
                }
                // Each failure path falls back to the full frame at quality 100.
                if (null != newBitmap) faceImg = newBitmap.bitmapToBase64()
                if (null == faceImg) faceImg = currentBitmap.bitmapToBase64(100).toString()
            } catch (e: Exception) {
                faceImg = currentBitmap.bitmapToBase64(100).toString()
            } finally {
                currentBitmap.recycle()
            }
            this.faceImg = faceImg.toString()
            faceCode = livenessDetectSession?.faceCode ?: ""
            checkResult(result, 2, currentBitmap)
        }
        // Shows the progress stored before this call: 100 after a pass, otherwise the session
        // progress saved by the previous frame.
        runOnUiThread { seekBar.progress = types.progress }
        types.progress = if (null == livenessDetectSession) 0 else livenessDetectSession!!.progress.toInt()
        isOverCheck(result)
    }

    /**
     * Resets the tip each time the activity resumes.
     */
    override fun onResume() {
        super.onResume()
        (findViewById<View>(R.id.liveness_tips) as TextView).setText(R.string.detect_face_in_tip)
    }

    /**
     * Closes the native session; the surface flag is cleared too.
     */
    override fun onDestroy() {
        super.onDestroy()
        mIsCreateSurface = false
        livenessDetectSession?.close()
    }

    /**
     * Frames are ignored once detection has completed or while a dialog is shown.
     */
    override fun dispatchFrame(data: ByteArray, camera: Camera?) {
        if (mIsCompletion) return
        if (isShowDialog) return
        previewFrameBack(data, camera)
    }

    private fun previewFrameBack(data: ByteArray, camera: Camera?) {
        if (null == livenessDetectSession || isCheckOk) {
            return
        }
        // The pass flag is read while holding the frame array's lock, so no frame is converted
        // after detection has passed.
        synchronized(data) {
            if (!detectTypes.isPass) {
                cameraPreviewFrameBack(camera, data)
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        mIsCreateSurface = true
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mIsCreateSurface = false
    }

    /**
     * Returns the smaller of screen width minus 15dp and screen height minus 300dp. At density 3
     * on a 1080×2340 screen, 1035 and 1440 give 1035.
     */
    private fun getCameraWidth(): Int {
        val w = getScreenWidthPx(this) - dp2px(15)
        val h = getScreenHeightPy(this) - dp2px(300)
        return if (w > h) h else w
    }

    /**
     * 初始化camera 尺寸
     */
    private fun initCameraWH() {
        // Makes the container a square of getCameraWidth. The demo image height keeps the 107:345
        // ratio, and multiplying before dividing keeps integer precision. A 1035px side gives
        // 321·1035/1035 = 321.
        val layoutParams = mRlCameraContainer.layoutParams
        layoutParams.width = getCameraWidth()
        layoutParams.height = layoutParams.width
        mRlCameraContainer.layoutParams = layoutParams
        Logger.logWarn("sgl", "width==" + layoutParams.width)
        setCameraOutlineProvider()
        val imageLayoutParams = mImageDemo.layoutParams
        imageLayoutParams.height = dp2px(107) * layoutParams.width / dp2px(345)
        seekBar.layoutParams.width = layoutParams.width
    }

    /**
     * Clips the preview to a rectangle of the view's own bounds.
     */
    private fun setCameraOutlineProvider() {
        camera.setOutlineProvider(RectOutlineProvider())
        camera.setClipToOutline(true)
    }

    /**
     * 检测次数超限时停止检测并回调空结果
     *
     * @param type
     */
    private fun isOverCheck(type: Int): Boolean {
        // isCheckOk makes previewFrameBack skip all later frames; the callback gets an empty
        // result.
        if (type == LivenessDetectSession.CHECK_OVER_LIMIT) {
            val message = Message()
            message.what = 3
            handler.sendMessage(message)
            isCheckOk = true
            if (null != faceBack) {
                faceBack!!.faceResult("", null)
            }
            return true
        }
        return false
    }

    /**
     * 检测通过时显示对应提示，type 为 2 时结束检测并回调人脸结果
     *
     * @param progress 检测结果
     * @param type 提示类型
     */
    private fun checkResult(progress: Int, type: Int, currentBitmap: Bitmap? = null) {
        // Only a passed result sends the message; type 2 also sets mIsCompletion, which stops
        // dispatchFrame, and calls back only when a bitmap is given.
        if (progress == LivenessDetectSession.CHECK_PASSED) {
            val message = Message()
            message.what = type
            handler.sendMessage(message)
            when (type) {
                2 -> {
                    Logger.logWtf("检测成功")
                    mIsCompletion=true
                    val faceCode = livenessDetectSession!!.faceCode
                    if(null!=currentBitmap){
                        faceBack?.faceResult(faceCode, currentBitmap)
                    }
                }
            }
        }
    }

    /**
     * 判断是否为同一个人脸
     * @param faceCode
     */
    fun checkIsSamePerson(faceCode: String): Boolean {
        // Requires a non-null session. Equal codes match right away; otherwise FaceModule compares
        // them against the configured threshold.
        val code = livenessDetectSession!!.faceCode
        if (code == faceCode) {
            return true
        }
        return FaceModule.isSamePerson(code, faceCode, AppConfig.instance.faceMatchThreshold())
    }

    /**
     * Converts an NV21 frame to a JPEG at quality 100, decodes it as RGB_565 and rotates it by
     * 270°, mirroring it for the back camera. camera must be non-null because the preview size is
     * read from it.
     */
    @Synchronized
    private fun cameraPreviewFrameBack(camera: Camera?, data: ByteArray) {
        faceCheckTime = App.instance.serverTime
        val size = camera?.parameters?.previewSize
        Logger.logWarn("yhsd", "faceCheckTime:" + faceCheckTime + " width = " + size?.width + " height =" + size?.height)
        val im = YuvImage(data, ImageFormat.NV21, size!!.width, size.height, null)
        val out = ByteArrayOutputStream()
        im.compressToJpeg(Rect(0, 0, size.width, size.height), 100, out)
        val rawImage = out.toByteArray()
        val fileSize = out.size()
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        var bitmap = BitmapFactory.decodeByteArray(rawImage, 0, fileSize, options)
        out.close()
        //处理一下图片的镜像和方向
        bitmap = ImageUtils.getRotatedBitmap(bitmap, 90 + 180, !isFront)
        // Records the rotated size so that getCurrentCheckedImage in setCheckFaceFn asks for an
        // image of the same dimensions.
        width = bitmap!!.width
        height = bitmap.height
        faceCheckFn(bitmap)
    }

    /**
     * 验证人脸
     *
     * @param bitmap
     */
    @Synchronized
    private fun faceCheckFn(bitmap: Bitmap) {
        // Checks the pass flag again so that a frame that was waiting for the lock is dropped once
        // another frame has passed.
        if (!detectTypes.isPass) {
            setCheckFaceFn(bitmap, detectTypes)
        }
    }

    /**
     * A null argument removes the callback, so results are no longer delivered.
     */
    open fun setCallBack(faceBack: FaceBack?) {
        this.faceBack = faceBack
    }

    /**
     * Full-bounds rectangle used with setClipToOutline to crop the camera preview to its square
     * container.
     */
    private class RectOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRect(0, 0, view.width, view.height)
        }
    }
}
