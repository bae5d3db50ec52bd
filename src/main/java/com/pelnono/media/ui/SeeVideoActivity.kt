/*
 * Shows the shared `allImg` list in a full-screen pager, opening on the position stored in
 * `AlbumPickMemoryUtil`. Each page change stops all videos, and if the new item is a video, it
 * clicks the play button on that page's cached player view. The toolbar delete action asks for
 * confirmation, removes the current item from the shared list and sets RESULT_OK so the grid
 * screen refreshes; the screen closes once the list is empty. `VideoPlayerManager` playback is
 * paused, resumed and stopped along with the activity lifecycle.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumPreviewAdapter
import com.pelnono.media.databinding.ActivityPreviewBinding
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.Logger
import moe.codeest.enviews.ENPlayView
import video.VideoPlayerManager

@AndroidEntryPoint
class SeeVideoActivity : Hilt_SeeVideoActivity(), ViewPager.OnPageChangeListener {
    lateinit var albumSelectionConfig: AlbumSelectionConfig

    @Inject
    lateinit var adapter: AlbumPreviewAdapter

    //当前显示第几条
    private var mCurItem = 0

    companion object {
        const val REQUESTCODE = 9912
        fun startActivity(activity:Activity) {
            activity.startActivityForResult(Intent(activity, SeeVideoActivity::class.java), REQUESTCODE)
        }
    }

    override fun isFullScreen(): Boolean = true
    override fun transparentStatusBar(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_preview
    override fun onDestroy() {
        // Players are stopped before the base class tears down the activity.
        VideoPlayerManager.stopAllVideos()
        super.onDestroy()

    }


    override fun onPageScrollStateChanged(state: Int) {
        Logger.logWtf("onPageScrollStateChanged")
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Logger.logWtf("onPageScrolled")
    }

    override fun onPageSelected(position: Int) {
        mCurItem = position
        // Stopping first keeps the previous page's video from playing on behind the new page.
        VideoPlayerManager.stopAllVideos()
        var entity = adapter.data[position]
        // A null mimeType is checked as an empty string; the item is skipped only when both the
        // path and the MIME type fail the video test.
        if (!entity.sourcePath.isVideo() && !(entity.mimeType ?: "").isVideoType()) {
            return
        }
        // If no player view is cached for this position, nothing starts playing.
        var player = adapter.videoHashMap[position]
        // Start playback of the selected video by clicking its play button
        player?.let {
            var playView=it.findViewById<ENPlayView>(R.id.start)
            playView?.performClick()
        }
    }


    override fun initToolbar() {
        val rightList = ArrayList<HeadEntity>()
        rightList.add(HeadEntity(getString(R.string.iconfont_delete), getString(R.string.delete)))
        toolbar?.setRightList(rightList)
        toolbar?.setItemClickListener { _, _, _ ->
            CommonConfirmDialog(context).run {
                setTitle(R.string.pop_title_normal)
                setData(R.string.delete_image_tip)
                setConfirmText(R.string.delete, true)
                setSureResponse {
                    setResult(Activity.RESULT_OK)
                    // The index comes from the pager's current item, not from mCurItem.
                    var position = b.viewPager.currentItem

                    // `adapter.data` was set to the shared `allImg` in initValue, so this removal
                    // also shortens the grid's list.
                    adapter.data.removeAt(position)
                    runOnUiThread {
                        adapter.notifyDataSetChanged()
                    }
                    // Once the last item is deleted, the screen closes, with RESULT_OK already
                    // set.
                    if (adapter.data.isEmpty()){
                        finish()
                    }
                }
                show()
            }

        }

    }

    override fun initValue() {
        adapter.activity = this
        adapter.setLongClickListener{player->
            Logger.logWtf("!3213")
            true
        }
        // The adapter pages over the shared list itself, so deletions here are seen by
        // `SeeAllVideoActivity`.
        adapter.data = AlbumSelectionConfig.getInstance().allImg
        b.viewPager.adapter = adapter
        mCurItem = AlbumPickMemoryUtil.getInstance().getCurrentPosition()
        // Jumps without animation; the page listener is only added below, so this first jump does
        // not go through `onPageSelected` or start playback.
        b.viewPager.setCurrentItem(mCurItem, false)
        // The preview bottom bar is hidden on this screen.
        gone(b.rlImgPreviewBottom.root)
        b.viewPager.addOnPageChangeListener(this)


    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.picture_preview)
        b.rlImgPreviewBottom.root.isClickable = true
        b.rlImgPreviewBottom.root.setBackgroundResource(R.drawable.bg_img_preview_bottom)
        toolbar?.setHeadBg(R.drawable.bg_img_preview_head)
        toolbar!!.goneLine = true
    }

    override fun onPause() {
        super.onPause()
        // Videos are paused while the activity is in the background and resumed in onResume.
        VideoPlayerManager.pauseVideos()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayerManager.resumeVideos()
    }

}
