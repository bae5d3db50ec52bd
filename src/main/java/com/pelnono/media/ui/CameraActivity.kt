/*
 * Runs a camera screen that takes photos or videos and either returns them to the caller or merges
 * them into a shared selection and opens a gallery screen. The companion launchers set the static
 * `type`, request permissions, then start this activity for a result. getIntentData reads the
 * extras, initView sets the bottom scroller mode and the progress animator, and bindEventListener
 * wires the shutter. Captured media arrive through backPictureTaken and backVideoToken, collect in
 * filePath, and leave through back or moveToSeeAll. Because `type` lives in the companion object,
 * every instance shares it, so it must be set before each launch.
 */
package com.pelnono.media.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.visibleOrInvisible
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.extensions.getVideoDuration
import com.pelnono.base.utils.Utils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.media.R
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.VideoEditUtil
import app.storage.StoragePaths
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.controls.Preview
import java.io.File
import java.io.Serializable

class CameraActivity : BaseCameraActivity() {

    companion object {
        const val REQUESTCODE = 9902

        const val TYPE_ONLY_PHOTO = 1
        const val TYPE_ONLY_VIDEO = 2
        const val TYPE_PHOTO_AND_VIDEO = 3
        const val TYPE_PHOTO_AND_VIDEO_BACK = 4
        const val TYPE_ONLY_VIDEO_BACK = 5

        /**
         * Shared by all instances and only assigned by the two launchers; it stays 0 until one
         * runs, and 0 matches no branch in initView.
         */
        private var type = 0

        /**
         * Photo-only mode needs Permission.PICTURE and every other type needs Permission.VIDEO.
         * The spread at the launch calls runs after `type` is assigned, so it sees the new mode.
         */
        private val needPermission: Array<String>
            get() = if (type == TYPE_ONLY_PHOTO) Permission.PICTURE else Permission.VIDEO


        fun startActivity(
            activity: Activity,
            requestCode: Int = REQUESTCODE,
            type: Int = TYPE_PHOTO_AND_VIDEO,
            videoMaxTime: Long? = null,
            isHighQuality: Boolean = false
        ) {
            this.type = type
            activity.checkPermission({
                activity.startActivityForResult(Intent(activity, CameraActivity::class.java).apply {
                    putExtra("from_where", requestCode)
                    putExtra("high_Quality", isHighQuality)
                    // When no limit is given the extra is null, and getIntentData then reads it
                    // back as -1.
                    putExtra("timer_time", videoMaxTime)
                }, requestCode)
            }, *needPermission)

        }

        /**
         * Opens the camera in photo-only mode.
         */
        fun startActivityForResult(
            activity: Activity,
            isIdentify: Boolean = false,
            identifyShowTip: String?,
            isFromVerfied: Boolean = false,
            requestCode: Int = REQUESTCODE,
            isHighQuality: Boolean = false
        ) {
            // Forced to photo-only, so needPermission and isBack both take their photo paths.
            type = TYPE_ONLY_PHOTO
            activity.checkPermission({
                activity.startActivityForResult(Intent(activity, CameraActivity::class.java).apply {
                    putExtra("from_where", requestCode)
                    putExtra("is_identify", isIdentify)
                    putExtra("identify_tip", identifyShowTip)
                    putExtra("isFromVerfied", isFromVerfied)
                    putExtra("high_Quality", isHighQuality)
                }, requestCode)
            }, *needPermission)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Besides being the request code, fromWhere selects behaviour: 42 picks the chat record
        // directory, scroller mode 0, no gallery toolbar item and a direct return, and 9913 also
        // returns directly.
        fromWhere = intent.getIntExtra("from_where", 0)
        isHighQuality = intent.getBooleanExtra("high_Quality", isHighQuality)
        isIdentify = intent.getBooleanExtra("is_identify", isIdentify)
        identifyShowTip = intent.getStringExtra("identify_tip")
        isFromVerfied = intent.getBooleanExtra("isFromVerfied", false)
        // getLongExtra never yields null, so the field ends up as -1 when no limit is sent. Since
        // timeInSecond counts up from 0, the auto-stop check in initView then never matches.
        videoMaxTime = intent.getLongExtra("timer_time", -1)
    }

    private var identifyShowTip: String? = null

    private var videoMaxTime: Long? = null


    @SuppressLint("ClickableViewAccessibility")
    override fun initCamera() {
        super.initCamera()
        when (type) {
            TYPE_PHOTO_AND_VIDEO, TYPE_PHOTO_AND_VIDEO_BACK -> camera.setOnTouchListener(object :
                View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (camera.isTakingVideo || camera.isTakingPicture) {
                        return false
                    }
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        x1 = event.x
                    }

                    actionUp(event)
                    return false
                }
            })
        }
    }

    // A horizontal swipe of more than 50px switches the bottom mode scroller
    private fun actionUp(event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_UP) {
            x2 = event.x
            if (x1 - x2 > 50) {
                b.bottomClick.moveRight()
            } else if (x2 - x1 > 50) {
                b.bottomClick.moveLeft()
                b.ivCameraBtn.isSelected = false
            }
            if (b.bottomClick.mode == 1) {
                b.ivCameraBtn.setImageResource(R.drawable.camera_record)
            } else {
                b.ivCameraBtn.setImageResource(R.drawable.camera_photo)
            }
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        if (!isFromVerfied) {
            val heads = java.util.ArrayList<HeadEntity>()
            // The gallery shortcut is left out for photo-only launches and for request code 42.
            if (type != TYPE_ONLY_PHOTO && fromWhere != 42)
                heads.add(HeadEntity(getString(R.string.selected_icon), getString(R.string.camera_shotted)))
            heads.add(lightHead)
            heads.add(HeadEntity(getString(R.string.front_icon), getString(R.string.camera_swich)))
            toolbar?.rightList = heads
            toolbar?.setItemClickListener { _, head, position ->
                when (head.topTX) {
                    getString(R.string.selected_icon) -> {
                        SeeAllVideoActivity.startActivity(this, 1)
                    }
                    getString(R.string.light_icon) -> {
                        setFlash(position, !isFlashOn)
                    }
                    getString(R.string.front_icon) -> {
                        // Flash is switched off before the lens flips. The light item's own index
                        // is looked up because `position` here is the index of the front-camera
                        // item.
                        if (isFlashOn) {
                            setFlash(heads.indexOf(lightHead), !isFlashOn)
                        }
                        camera.toggleFacing()
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.rlIdentifyArea.visibleOrGone(isIdentify)
        b.identifyTip.text = identifyShowTip

        when (type) {
            TYPE_ONLY_PHOTO -> {
                b.bottomClick.init(2)
                b.bottomClick.hideCameraScroller()
                setCameraMode(Mode.PICTURE)
            }
            TYPE_ONLY_VIDEO, TYPE_ONLY_VIDEO_BACK -> {
                b.bottomClick.init(1)
                b.bottomClick.hideCameraScroller()
                b.camera.audio = Audio.ON
            }
            TYPE_PHOTO_AND_VIDEO, TYPE_PHOTO_AND_VIDEO_BACK -> {
                val scrollerMode =
                    if (fromWhere == 42) 0 else 1
                b.bottomClick.init(scrollerMode)
                b.camera.audio = Audio.ON
            }
        }
        if (b.bottomClick.mode == 1) {
            b.ivCameraBtn.setImageResource(R.drawable.camera_record)
        } else {
            b.ivCameraBtn.setImageResource(R.drawable.camera_photo)
        }

        val time = Utils.AudioTime()
        // The bar runs from 0 to 1 over 15 seconds, linearly, and repeats without end, so it loops
        // every 15 seconds. The clock text comes from currentPlayTime instead.
        b.recordLoading.max = 1L
        animator.duration = 15 * 1000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            b.recordLoading.progress = value
            time.timeInSecond = animator.currentPlayTime / 1000
            b.cameraRecordTime.text = time.time
            // Stop recording once the maximum recording time is reached
            if (videoMaxTime != null && videoMaxTime!! == time.timeInSecond)
                b.ivCameraBtn.performClick()
        }
        animator.repeatCount = ValueAnimator.INFINITE
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v.id) {
                    // Mode 1 toggles video recording, and any other mode takes a picture.
                    R.id.iv_camera_btn -> { if (1 == b.bottomClick.mode) { captureVideoSnapshot()
                        } else   capturePictureSnapshot()}
                    R.id.tv_video -> {
                        // With 42 the scroller starts in mode 0, so the move directions are
                        // mirrored compared with other launches.
                        if (fromWhere == 42)
                            b.bottomClick.moveRight()
                        else
                            b.bottomClick.moveLeft()
                        b.ivCameraBtn.isSelected = false
                        b.ivCameraBtn.setImageResource(R.drawable.camera_record)
                    }
                    R.id.tv_photo -> {
                        if (fromWhere == 42)
                            b.bottomClick.moveLeft()
                        else
                            b.bottomClick.moveRight()
                        b.ivCameraBtn.setImageResource(R.drawable.camera_photo)
                    }
                }
            }
        }, b.ivCameraBtn, findView(R.id.tv_video)!!, findView(R.id.tv_photo)!!)

    }


    /**
     * Does nothing unless the preview is GL_SURFACE. Otherwise it acts as a toggle: a second call
     * stops the recording. The animator is started from videoRecordingStart, not here.
     */
    private fun captureVideoSnapshot() {
        if (camera.preview != Preview.GL_SURFACE) {
            return
        }
        //只需要录制视频就可以了
        if (camera.isTakingVideo) {
            camera.stopVideo()
            //控制按钮
            b.ivCameraBtn.isSelected = false
        } else {
            // videoPath builds a fresh timestamped file on every read, so each recording gets its
            // own file.
            camera.takeVideo(videoPath)
            b.ivCameraBtn.isSelected = true
            b.bottomClick.visibleOrInvisible(false)
            b.cameraRecordTime.visible()
            toolbar?.gone()

        }
    }

    override fun videoRecordingStart() {
        super.videoRecordingStart()
        animator.start()
    }

    override fun videoRecordingEnd() {
        super.videoRecordingEnd()
        animator.end()
        b.recordLoading.progress = 0F
        b.bottomClick.visible()
        b.cameraRecordTime.gone()
    }

    /**
     * Collects captures across shots in this activity. onActivityResult with result code 1
     * replaces its contents with the gallery's list.
     */
    val filePath = ArrayList<AlbumEntity>()

    override fun backPictureTaken(picture: AlbumEntity) {
        super.backPictureTaken(picture)
        filePath.add(picture)
        // Codes 42 and 9913 finish at once with everything collected so far, and other codes merge
        // into the shared selection.
        if (fromWhere == 42 || 9913 == fromWhere)
            back(filePath)
        else
            moveToSeeAll()
    }

    override fun backVideoToken(video: AlbumEntity) {
        super.backVideoToken(video)
        // Code 42 returns the raw recording. Other codes pass it through VideoEditUtil and wrap
        // each returned path as a new entity that keeps the source width and height.
        if (fromWhere == 42) {
            filePath.add(video)
            back(filePath)
        } else {
            runOnUiThread {
                VideoEditUtil.getInstance().startCutting(video.sourcePath, this@CameraActivity, object : CommonForDataCallBack<ArrayList<String>> {
                    override fun callBack(data: ArrayList<String>?) {
                        // A null result adds nothing, but the screen still returns or moves on
                        // below.
                        for (videoUrl in data.orEmpty()) {
                            val entity = AlbumEntity()
                            entity.sourcePath = videoUrl
                            entity.duration = videoUrl.getVideoDuration()
                            entity.size = java.io.File(videoUrl).length()
                            entity.width = video.width
                            entity.height = video.height
                            filePath.add(entity)
                        }
                        if (9913 == fromWhere) {
                            back(filePath)
                        } else {
                            moveToSeeAll()
                        }
                    }
                })
            }
        }
    }

    /**
     * Adds each captured entity to the shared selection unless contains already finds it there.
     * Back-type launches then finish with RESULT_OK and the original intent, while the others open
     * SeeAllVideoActivity, whose result comes back through onActivityResult.
     */
    fun moveToSeeAll() {
        val autoSelected = AlbumSelectionConfig.getInstance().getSelectedList()
        for (entity in filePath) {
            if (!autoSelected.contains(entity))
                autoSelected.add(entity)
        }
        if (isBack()) {
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().finishActivity(this)
        } else
            SeeAllVideoActivity.startActivity(this)
    }

    fun back(absolutePath: List<AlbumEntity>) {
        // Callers pass filePath, an ArrayList, so the cast to Serializable holds for the list
        // itself.
        intent.putExtra("data", absolutePath as Serializable)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
    }

    private val videoPath: File
        get() {
            // Code 42 writes to the chat directory and all other codes to the general one. The
            // directory is created on first use.
            val dir = if (fromWhere == 42)
                StoragePaths.chatVideoRecordDir
            else
                StoragePaths.videoRecordDir
            val dirs = File(dir)
            if (!dirs.exists()) dirs.mkdirs()
            return File(dirs.absolutePath, System.currentTimeMillis().toString() + ".mp4")
        }

    /**
     * These three types finish with a result after moveToSeeAll instead of opening the gallery
     * screen.
     */
    private fun isBack() = type == TYPE_ONLY_PHOTO || type == TYPE_PHOTO_AND_VIDEO_BACK || type == TYPE_ONLY_VIDEO_BACK

    /**
     * Property initializers run when the activity is constructed, before initView, so the animator
     * exists even though it is declared below its first use.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f)

    var x1 = 0f
    var x2 = 0f

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            // RESULT_OK from the gallery screen is forwarded with its data, and this screen
            // closes.
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK, data)
                AppManager.instance().finishActivity(this)
            }
            // Result code 1 means the gallery screen sent back its edited list, which becomes the
            // new filePath.
            1 -> {
                val list: ArrayList<AlbumEntity> = data?.getSerializableExtra("data") as ArrayList<AlbumEntity>
                filePath.clear()
                filePath.addAll(list)
            }
        }
    }

    override fun onBackPressed() {
        // Asks before leaving while a recording is running or while the shared selection holds
        // items.
        if (camera.isTakingVideo || AlbumSelectionConfig.getInstance().getSelectedList().isNotEmpty())
            finishTip()
        else
            super.onBackPressed()
    }

    private fun finishTip() {
        CommonConfirmDialog(context).apply {
            setTitle(R.string.pop_title_normal)
            setData(R.string.discard_recorded_tip)
            setConfirmText(R.string.give_up_text)
            // On confirm, the camera listener is removed on the UI thread before the activity
            // finishes.
            setSureResponse {
                runOnUiThread {
                    camera.removeCameraListener(listener)
                }
                finish()
            }
        }.show()
    }
}
