package com.pelnono.media.ui

import androidx.viewpager.widget.ViewPager
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumPreviewAdapter
import com.pelnono.media.databinding.ActivityShowBigMediaBinding
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.MediaInfo
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import moe.codeest.enviews.ENPlayView
import video.VideoPlayerManager

/**
 * Big media view: pictures and videos of a MediaInfo paged full screen, opened at its index, with
 * a "n/total" indicator. Injects itself from the activity component once a context is available;
 * the chat screen built on it injects through its own Hilt base.
 */
open class ShowBigMediaResourceActivity : BaseBindActivity<ActivityShowBigMediaBinding>(),
    GeneratedComponentManagerHolder, ViewPager.OnPageChangeListener {

    lateinit var mediaInfo: MediaInfo
    lateinit var pagerAdapter: AlbumPreviewAdapter

    var mediaInfoBeans: ArrayList<AlbumEntity> = arrayListOf()
    var currentPosition = 0
    var isPlay = false

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as ShowBigMediaResourceActivity_GeneratedInjector)
                .injectShowBigMediaResourceActivity(this)
        }
    }

    override fun isFullScreen() = true

    override fun getLayoutId() = R.layout.activity_show_big_media

    override fun getIntentData() {
        // The opener's MediaInfo replaces the shared one when it comes with the intent.
        (intent.getSerializableExtra("extra_data_model") as? MediaInfo)?.let { mediaInfo = it }
        mediaInfoBeans = mediaInfo.mediaInfoBeans
        currentPosition = mediaInfo.index
        isPlay = intent.getBooleanExtra("isPlay", false)
    }

    override fun initValue() {
        super.initValue()
        pagerAdapter.activity = this
        pagerAdapter.data = mediaInfoBeans
        showIndicator()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.viewPager.addOnPageChangeListener(this)
    }

    private fun showIndicator() {
        b.tvViewIndicator.text = "${currentPosition + 1}/${mediaInfoBeans.size}"
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /** Keeps the page, stops any playing video and starts the page's video when it is one. */
    override fun onPageSelected(position: Int) {
        currentPosition = position
        showIndicator()
        VideoPlayerManager.stopAllVideos()
        val data = mediaInfoBeans.getOrNull(position) ?: return
        if (data.mimeType?.isVideoType() == true || data.sourcePath.isVideo()) {
            pagerAdapter.videoHashMap[position]?.findViewById<ENPlayView>(R.id.start)?.performClick()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
