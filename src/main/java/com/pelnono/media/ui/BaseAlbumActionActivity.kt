/*
 * Shared base for album screens built on the preview layout binding. It returns the selection,
 * ties video playback to the lifecycle, and drives the done button and original-size toggle in the
 * bottom bar. doneOperate finishes at once when the original-size flag is set. Otherwise it
 * compresses every selected item off the main thread, writes the results back into
 * AlbumSelectionConfig.selectAlbumList and then finishes.
 */
package com.pelnono.media.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.extensions.isImageFileNoGif
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.media.R
import com.pelnono.media.databinding.ActivityPreviewBinding
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.utils.AlbumPickMemoryUtil
import com.pelnono.thirdlib.lubancompress.Luban

import io.reactivex.Flowable

import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.Disposable

import io.reactivex.android.schedulers.AndroidSchedulers

import video.VideoPlayerManager

/**
 * 图片/视频相关ui（通用）
 */
abstract class BaseAlbumActionActivity : BaseBindActivity<ActivityPreviewBinding>() {

    /**
     * Held so that onDestroy can cancel a compression still running.
     */
    private var compressDisposable: Disposable? = null


    /**
     * 返回结果
     */
    @SuppressLint("CheckResult")
    protected fun doneOperate() {
        // With nothing selected, the done action does nothing.
        if (AlbumSelectionConfig.instance.selectAlbumList.isEmpty()) {
            return
        }
        dismissDialog()
        /**不压缩 */
        if (AlbumPickMemoryUtil.instance.isOriginal()) {
            finishResult()
        } else {
            showDialog()
            // Each item maps to one file, the first from get(). Luban returns files under 100 KB
            // and paths failing the filter, such as GIFs, as they are. toList keeps the order of
            // selectAlbumList; on error only the dialog is closed and the screen stays open.
            compressDisposable = Flowable.fromIterable(AlbumSelectionConfig.instance.selectAlbumList) //开始记载数据源一起交给处理
                .map { t ->
                    Luban.with(context) // 入参：Context or Activity or Fragment
                        .ignoreBy(100)              // 忽略不压缩图片的大小
                        .filter { path -> path.isImageFileNoGif() }
                        .load(t.sourcePath)   // 传人要压缩的图片列表 可以是 String 路径 Uri or File
                        .get()[0]
                }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ compress ->
                    if (AlbumSelectionConfig.instance.selectAlbumList.count() == compress.count()) {
                        // Results are matched to the selection by index; if the selection's size
                        // no longer equals the result count, nothing is written and the screen
                        // stays open.
                        for (i in compress.indices) {
                            val albumEntity = AlbumSelectionConfig.instance.selectAlbumList[i]
                            val path = compress[i].absolutePath
                            // isComPress is set unless the returned path is an HTTP path, and
                            // thumbPath then points at the returned file.
                            albumEntity.isComPress = !path.isHttpPath()
                            albumEntity.thumbPath = path
                            AlbumSelectionConfig.instance.selectAlbumList[i] = albumEntity
                        }
                        //压缩完成
                        finishResult()
                    }
                }, { dismissDialog() })
        }
    }

    open fun finishResult() {
        dismissDialog()
        // The launching intent is returned unchanged; the picked items stay in
        // AlbumSelectionConfig.selectAlbumList.
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun onDestroy() {
        // Stops playback and cancels compression before the base teardown runs.
        VideoPlayerManager.stopAllVideos() //暂停视频播放
        compressDisposable?.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so that videos pause when the screen leaves the foreground and
        // resume when it returns.
        VideoPlayerManager.pauseVideos() //暂停视频播放
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerManager.resumeVideos() //恢复视频播放
    }


    /**
     * 设置按钮文字
     */
    open fun setDoneBtnState(): Int {
        // With 3 selected, the button shows done_format filled with "(3)", is clickable and is
        // fully opaque. With 0, it shows the plain done text, is not clickable and is drawn at 0.4
        // opacity. The count is returned to callers.
        val count = AlbumSelectionConfig.instance.selectCount()
        if (count == 0) {
            b.rlImgPreviewBottom.btnImgPickDone.setText(R.string.done)
        } else {
            b.rlImgPreviewBottom.btnImgPickDone.setText(getString(R.string.done_format, "(${count})"))
        }
        b.rlImgPreviewBottom.btnImgPickDone.isClickable = count != 0
        b.rlImgPreviewBottom.btnImgPickDone.alpha = if (count == 0) 0.4f else 1f
        return count
    }

    /**
     * 设置源图
     */
    fun setSourceBtnText() {
        var sourceStr = ""
        // The total size is appended only when the original-size toggle is selected and the
        // selection is not empty; otherwise the label is just picture_origin.
        if (b.rlImgPreviewBottom.tvImgPickerSource.isSelected() && AlbumSelectionConfig.instance.selectAlbumList.isNotEmpty()) {
            val sizeTotal: String = AlbumSelectionConfig.instance.totalSizeText()
            sourceStr = sizeTotal
        }
        b.rlImgPreviewBottom.tvImgPickerSource
            .setText(getString(R.string.picture_origin) + sourceStr)
    }

    /**
     * 设置源图
     */
    fun setSourceSelected(isSelect: Boolean) {
        // The selected state is set first because setSourceBtnText reads it to decide whether to
        // add the size.
        b.rlImgPreviewBottom.tvImgPickerSource.setSelected(isSelect)
        setSourceBtnText()
    }
}
