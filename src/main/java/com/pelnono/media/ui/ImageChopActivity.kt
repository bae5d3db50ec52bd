/*
 * Lets the user crop, scale and rotate the first image in the shared album selection, then saves
 * the result as a JPEG in the images directory. initView sets up the crop overlay and image view
 * and loads the source with a timestamped output path. A clickable blocking view covers the
 * content until loading completes. Save runs cropAndSaveImage: on success setResultUri points the
 * selection's first entry at the cropped file and finishes with RESULT_OK; on failure a toast
 * appears and touches are unblocked. Overlay, scale and rotate events all increment changeCount,
 * and Back asks for confirmation only once that count exceeds 3.
 */
package com.pelnono.media.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout

import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.media.R
import com.pelnono.media.databinding.ActivityChopImageBinding
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.thirdlib.ucrop.callback.BitmapCropCallback
import com.pelnono.thirdlib.ucrop.view.TransformImageView
import app.logging.Logger
import app.storage.StoragePaths

import java.io.File

class ImageChopActivity : BaseBindActivity<ActivityChopImageBinding>(),
    TransformImageView.TransformImageListener {

    /**
     * A full-size view under the toolbar; while it is clickable it swallows touches, so the crop
     * view cannot be used. It is cleared on load completion and on crop failure.
     */
    private var mBlockingView: View? = null
    /**
     * Counts every overlay, scale and rotate event; isChange treats more than 3 as an edit.
     */
    private var changeCount = 0
    /**
     * Assigned in initView and read by setResultUri, so it must be set before a crop result
     * arrives.
     */
    lateinit var albumEntity: AlbumEntity;


    override fun getLayoutId(): Int {
        return R.layout.activity_chop_image
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.btn_save, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.img_chop)
        b.ucropview.cropImageView.setTransformImageListener(this)
        b.ucropview.cropImageView.setDoubleTapScaleSteps(2)
        addBlockingView()

        b.ucropview.overlayView.apply {
            //设置为自由模式
            setFreestyleCropEnabled(true)
            setDragFrame(true)
            //隐藏网格
            setShowCropGrid(false)
            //裁剪边框
            setShowCropFrame(true)
            //圆形截图模式
            setCircleDimmedLayer(false)
            // Each overlay drag copies the new rectangle into the crop image view, so the saved
            // area matches the frame the user sees, and counts as one change.
            setOverlayViewChangeListener {
                //剪切区域改变 ucropview的剪切区域赋值
                b.ucropview.cropImageView.setCropRect(it)
                //图片裁剪数 +1
                changeCount++
            }
        }

        // Any exception, such as an empty selection list, is only logged and leaves the image
        // unloaded.
        try {
            b.ucropview.cropImageView.isRotateEnabled = true
            b.ucropview.cropImageView.isScaleEnabled = true
            //获取选中的图片
            albumEntity = AlbumSelectionConfig.instance.selectAlbumList[0]
            val fromFile: Uri = Uri.fromFile(File(albumEntity.sourcePath))
            // Creates the images directory so the crop has somewhere to write.
            if (!File(StoragePaths.imagesDir).exists()) {
                File(StoragePaths.imagesDir).mkdirs()
            }
            // imagesDir ends with "/", so the file lands inside it, e.g. "/x/images/_<millis>.jpg".
            val destPath =
                "${StoragePaths.imagesDir}_${System.currentTimeMillis()}.jpg"
            // Loading reports back through onLoadComplete or onLoadFailure, because this activity
            // is registered as the transform listener.
            b.ucropview.cropImageView.setImageUri(fromFile, Uri.fromFile(File(destPath)))
        } catch (e: Exception) {
            Logger.logWtf(e.message)
        }
    }


    /**
     * The view is created only once, and its BELOW rule needs baseContentView to be a
     * RelativeLayout and the toolbar to exist.
     */
    private fun addBlockingView() {
        if (mBlockingView == null) {
            mBlockingView = View(context)
            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            lp.addRule(RelativeLayout.BELOW, toolbar!!.id)
            mBlockingView?.layoutParams = lp
            // Starting as clickable keeps touches blocked until the image finishes loading.
            mBlockingView?.isClickable = true
        }
        (baseContentView as RelativeLayout).addView(mBlockingView)
    }


    override fun bindEventListener() {
        super.bindEventListener()
        // Blocks input again before cropping so the frame cannot change mid-save; JPEG quality is
        // 100.
        bottomToolBar?.btnActionListener = {
            mBlockingView!!.isClickable = true
            b.ucropview.cropImageView.cropAndSaveImage(
                Bitmap.CompressFormat.JPEG, 100, object : BitmapCropCallback {
                    // The view is not unblocked here because setResultUri closes the activity.
                    override fun onBitmapCropped(
                        resultUri: Uri,
                        offsetX: Int,
                        offsetY: Int,
                        imageWidth: Int,
                        imageHeight: Int
                    ) {
                        setResultUri(
                            resultUri,
                            imageWidth,
                            imageHeight
                        )
                    }

                    override fun onCropFailure(t: Throwable) {
                        ToastUtils.error(t.message)
                        mBlockingView!!.isClickable = false
                    }

                })
        }
    }

    /**
     * 设置回调的Uri
     */
    fun setResultUri(uri: Uri, imageWidth: Int, imageHeight: Int) {
        // A null path becomes "" for the source and thumbnail, while cutPath takes the raw value.
        albumEntity.sourcePath = uri.path ?: ""
        albumEntity.thumbPath = uri.path ?: ""
        albumEntity.cutPath = uri.path
        albumEntity.width = imageWidth
        albumEntity.height = imageHeight
        // The result travels through the shared selection rather than an Intent, so callers read
        // selectAlbumList[0] after RESULT_OK.
        AlbumSelectionConfig.instance
            .selectAlbumList[0] = albumEntity
        //返回结果
        setResult(RESULT_OK)
        AppManager.instance().finishActivity(this)
    }


    override fun onLoadComplete() {
        // Fades the crop view to full opacity over 300 ms.
        b.ucropview.animate().alpha(1f).setDuration(300).interpolator = AccelerateInterpolator()
        mBlockingView!!.isClickable = false
    }


    /**
     * A failed load closes the screen without a message.
     */
    override fun onLoadFailure(e: Exception) {
        AppManager.instance().finishActivity(this)
    }

    override fun onScale(currentScale: Float) {
        changeCount++
    }

    override fun onRotate(currentAngle: Float) {
        changeCount++
    }


    /**
     * A Back press is always consumed by returning true, whether it opens the dialog or finishes;
     * other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isChange()) {
                //弹窗确认
                val dialog = CommonConfirmDialog(context)
                dialog.setTitle(R.string.pop_title_normal)
                dialog.setData("确定放弃本次编辑？")
                dialog.setConfirmText(R.string.sure, true)
                dialog.setSureResponse {
                    AppManager.instance().finishActivity(this)
                }
                dialog.show()
            } else {
                AppManager.instance().finishActivity(this)
            }
        } else {
            return super.onKeyDown(keyCode, event)
        }
        return true
    }

    //判断是否有改变
    private fun isChange(): Boolean {
        // Strictly greater: three events (for example two rotates and one scale) finish without a
        // prompt, while a fourth triggers the dialog.
        return changeCount > 3
    }

    companion object {

        const val REQUESTCODE: Int = 9915

        /**
         * No extras are sent, because the image to crop comes from AlbumSelectionConfig; the
         * result returns under 9915.
         */
        fun startActivity(context: Activity) {
            val intent = Intent(context, ImageChopActivity::class.java)
            context.startActivityForResult(intent, REQUESTCODE)
        }
    }

}
