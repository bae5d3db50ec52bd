/*
 * Full-screen pager that previews album items one at a time. The user can check or uncheck the
 * item on screen, switch the original-size option, and finish the pick. The pages come either from
 * the current selection or from the full album list held by AlbumPickMemoryUtil, and the pager
 * opens at the position stored there. A check tap flips the entity's isCheck, reports it to
 * AlbumSelectionConfig, then redraws the checkbox, the original-size text and the done button.
 * onPageSelected keeps mCurItem in step with the pager and starts video pages; finishing goes
 * through the shared doneOperate.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.ToastUtils
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumPreviewAdapter
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil

import app.logging.Logger

import video.VideoPlayerManager

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import moe.codeest.enviews.ENPlayView

class AlbumPreviewActivity : Hilt_AlbumPreviewActivity(), ViewPager.OnPageChangeListener {
    /**
     * Read from the launch extra; true previews only the selected items, false previews the whole
     * album list.
     */
    private var isSelected = false
    /**
     * Index of the page on screen; onPageSelected updates it, and the check tap acts on the entity
     * at this index.
     */
    private var mCurItem = 0

    companion object {
        const val REQUESTCODE = 9906
        /**
         * Launches for a result with REQUESTCODE; getIntentData reads the isSelected extra back.
         */
        fun startActivity(activity: Activity, isSelected: Boolean) {
            val intent = Intent(activity, AlbumPreviewActivity::class.java)
            intent.putExtra("isSelected", isSelected)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }


    @Inject
    lateinit var adapter: AlbumPreviewAdapter

    @Inject
    lateinit var albumSelectionConfig: AlbumSelectionConfig

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun transparentStatusBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_preview
    }

    override fun getIntentData() {
        // A missing extra counts as false, so the whole album list is shown.
        isSelected = intent.getBooleanExtra("isSelected", false)
    }

    override fun initValue() {
        adapter.apply {
            activity = this@AlbumPreviewActivity
            // The long press only logs and returns true, so it is consumed and no other long-click
            // handling runs.
            setLongClickListener { v ->
                Logger.logWtf("!3213")
                return@setLongClickListener true
            }
        }
        super.initValue()
        if (isSelected) {
            adapter.data = AlbumSelectionConfig.instance.selectAlbumList
        } else {
            adapter.data = AlbumPickMemoryUtil.instance.albumList()
        }
        b.viewPager.adapter = adapter
        // The same stored index is used for whichever list was chosen above.
        mCurItem = AlbumPickMemoryUtil.instance.currentPosition()
        b.viewPager.setCurrentItem(mCurItem, false)
        val ll_check = b.rlImgPreviewBottom.llPreviewContainerCheck
        ll_check.visible()
        // Skips the checkbox update when the list is empty or the stored index is past its end,
        // e.g. index 5 with 3 items.
        if (adapter.data != null && adapter.data.count() > 0) {
            if (adapter.data.count() > mCurItem) {
                val albumEntity = adapter.data[mCurItem]
                setCheckStatue(albumEntity = albumEntity)
            }
        }
        // Removing first keeps the activity from being registered twice, since bindEventListener
        // registers it too.
        b.viewPager.removeOnPageChangeListener(this)
        b.viewPager.addOnPageChangeListener(this)
        // The listener is added only after setCurrentItem, so the selection of the first page is
        // not reported. This calls onPageSelected directly after 50 ms on the UI thread, behind
        // the same bounds check as above.
        GlobalScope.launch {
            delay(50)
            runOnUiThread {
                if (adapter.data != null && adapter.data.count() > 0) {
                    if (adapter.data.count() > mCurItem) {
                        onPageSelected(mCurItem)
                    }
                }
            }
        }
        adapter.setMTopContainer(toolbar)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.picture_preview))
        b.rlImgPreviewBottom.root.apply {
            // Being clickable, the bottom bar takes the touches on it instead of passing them to
            // the pager beneath.
            isClickable = true
            setBackgroundResource(R.drawable.bg_img_preview_bottom)
        }
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar!!.goneLine = true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // These three views carry the ids that the when branch in singleClickListener handles.
        singleClickListener.setViews(
            baseContentView!!.findViewById(R.id.ll_preview_container_check),
            baseContentView!!.findViewById(R.id.btn_img_pick_done),
            baseContentView!!.findViewById(R.id.tv_img_picker_source),
        )
        b.viewPager.removeOnPageChangeListener(this)
        b.viewPager.addOnPageChangeListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setDoneBtnState()
        setSourceSelected(AlbumPickMemoryUtil.instance.isOriginal())
    }

    /**
     * 点击监听
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                // Flips the view's current selected state and stores the new value in
                // AlbumPickMemoryUtil.
                R.id.tv_img_picker_source -> {
                    val isSelected = b.rlImgPreviewBottom.tvImgPickerSource.isSelected()
                    setSourceSelected(!isSelected)
                    AlbumPickMemoryUtil.instance.setOriginal(!isSelected)
                }
                /**完成 */
                R.id.btn_img_pick_done -> {
                    doneOperate()
                }
                /**选中 */
                R.id.ll_preview_container_check -> {
                    //判断是否已选中
                    val isCheck = b.rlImgPreviewBottom.cbPreviewCheck.isChecked()
                    // The limit applies only when checking; unchecking is always allowed. With a
                    // maximum of 9 and 9 already selected, tapping an unchecked item shows the
                    // warning and changes nothing.
                    if (!isCheck) {
                        if (AlbumSelectionConfig.instance.selectCount() >= AlbumSelectionConfig.instance
                                .maxSelectCount()
                        ) {
                            b.rlImgPreviewBottom.cbPreviewCheck.setChecked(false)
                            ToastUtils.warn(getString(R.string.album_max_tip, AlbumSelectionConfig.instance.maxSelectCount()))
                            return
                        }
                    }
                    val toList = adapter.data
                    val pos = mCurItem

                    // Same bounds guard as in initValue, so an mCurItem past the end of the list
                    // does nothing.
                    if (toList.isNotEmpty() && toList.count() > pos) {
                        val albumEntity = toList[pos]
                        // Flips isCheck first so that updateSelection receives the new state along
                        // with the entity.
                        albumEntity.isCheck = !albumEntity.isCheck
                        AlbumSelectionConfig.instance.updateSelection(albumEntity.isCheck, albumEntity)
                        setCheckStatue(albumEntity)
                        // Refreshed after the selection changes because the original-size text
                        // shows the total size of the selected items.
                        setSourceBtnText()
                        setDoneBtnState()
                    }
                }
            }
        }
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Logger.logWtf("onPageScrolled")
    }

    override fun onPageSelected(position: Int) {
        mCurItem = position
        val albumEntity = adapter.data[position]
        setCheckStatue(albumEntity)
        // Stops whatever was playing on the previous page before the new page may start.
        VideoPlayerManager.stopAllVideos() //暂停视频播放

        val data = adapter.data[position]
        // Parsed as (mimeType set and a video type) or a video path, so a missing mimeType still
        // lets the path decide.
        if (data.mimeType != null && data.mimeType!!.isVideoType() || data.sourcePath.isVideo()) {
            // videoHashMap holds video page views by position; if this page has no view there,
            // nothing starts, otherwise a click is performed on its start button.
            val view = adapter.videoHashMap[position]
            view?.findViewById<ENPlayView>(R.id.start)?.performClick()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        Logger.logWtf("onPageScrollStateChanged")
    }


    /**
     * 设置选中
     */
    fun setCheckStatue(albumEntity: AlbumEntity) {
        b.rlImgPreviewBottom.cbPreviewCheck.setChecked(albumEntity.isCheck)
        val str = AlbumSelectionConfig.instance.checkText(albumEntity)
        b.rlImgPreviewBottom.cbPreviewCheck.setText(str)
    }

}
