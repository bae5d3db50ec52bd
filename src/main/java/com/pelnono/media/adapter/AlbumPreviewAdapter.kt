/*
 * Builds ViewPager pages that preview album entries, inflating either a video player page or a
 * zoomable image page for each entry. Image pages show a local file directly, a file already in
 * Glide's cache, or otherwise a Glide download, while a Lottie loading view runs until the picture
 * is set. Image views are tracked in imageViews by path and players in videoPlayers by position,
 * so destroyItem can release them and callers can pause a player. data and activity must be
 * assigned, and the long-click, top container and finish-on-complete settings made, before pages
 * are instantiated, since each page reads them only when it is built.
 */
package com.pelnono.media.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ComponentActivity
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.pelnono.base.extensions.canScreenShot
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.extensions.isVideoType
import com.bumptech.glide.Glide
import com.pelnono.media.R
import com.pelnono.media.extensions.getCachedFile
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.media.model.AlbumEntity
import app.glide.GlideUserKey
import net.beltarex.GlideUrlModel
import net.beltarex.UserGlideUrl
import app.logging.Logger
import me.panpf.sketch.widget.SampleImageView
import app.player.callback.PlayerEventAdapter
import me.panpf.sketch.request.DisplayOptions

open class AlbumPreviewAdapter : PagerAdapter() {
    /**
     * Must be set before the pager asks for getCount or a page; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: ArrayList<AlbumEntity>
    lateinit var activity: ComponentActivity
    private var longClickListener: View.OnLongClickListener? = null
    private var options: DisplayOptions? = null
    private var topContainer: ViewGroup? = null
    private var finishOnComplete = false
    /**
     * Keyed by local path, so two pages with the same path share one entry and the page built
     * later wins.
     */
    private val imageViews = HashMap<String, SampleImageView?>()
    /**
     * Keyed by page position; an entry is added when a video page is built and removed in
     * destroyItem.
     */
    private val videoPlayers = HashMap<Int, StandardGSYVideoPlayer?>()

    override fun getItemPosition(positon: Any): Int {
        // Returning POSITION_NONE makes every page be destroyed and rebuilt on
        // notifyDataSetChanged, so changes to data always show.
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val entity = data[position]
        // 相册类型 2 直接按视频显示
        val isVideo: Boolean = if (entity.albumType == 2) {
            true
        } else {
            if (entity.mimeType == null) {
                entity.sourcePath.isVideo()
            } else {
                entity.mimeType!!.isVideoType()
            }
        }
        val convertView: View = if (isVideo) {
            View.inflate(activity, R.layout.view_video, null).also {
                initVideoView(it, position, entity.sourcePath.toLocalPath())
            }
        } else {
            View.inflate(activity, R.layout.item_preview, null).also {
                // readMode is always false for pages built here.
                bindImageView(it, position, entity, false)
            }
        }

        container.addView(convertView)
        return convertView
    }

    private fun bindImageView(convertView: View, position: Int, entity: AlbumEntity, readMode: Boolean) {
        initImageView(
            convertView,
            position,
            entity.sourcePath.toLocalPath(),
            if (TextUtils.isEmpty(entity.thumbPath))
                entity.sourcePath.toLocalPath()
            else
                entity.thumbPath.toLocalPath(),
            readMode
        )
    }

    /**
     * 初始化加载原图
     *
     * @param convertView
     * @param originPathUrl
     * **/
    private fun initImageView(
        convertView: View,
        position: Int,
        originPathUrl: String,
        thumbPathUrl: String,
        readMode: Boolean
    ) {
        val imageView = convertView.findViewById<SampleImageView>(R.id.sample_image)
        val originImageView = convertView.findViewById<SampleImageView>(R.id.sample_image_origin)
        val loadingView = convertView.findViewById<LottieAnimationView>(R.id.image_loading)
        // 无限循环
        loadingView.setRepeatCount(-1)
        loadingView.playAnimation()
        // One DisplayOptions is created lazily and shared by every image page; ARGB_4444 stores
        // two bytes per pixel instead of four.
        if (options == null) {
            options = DisplayOptions()
            options!!.setBitmapConfig(Bitmap.Config.ARGB_4444)
            options!!.setInPreferQualityOverSpeed(true)
        }
        imageViews.remove(thumbPathUrl)
        imageViews[thumbPathUrl] = imageView
        imageView.isZoomEnabled = true
        val zoomer = imageView.zoomer
        zoomer!!.setReadMode(readMode)
        imageView.setOptions(options)
        imageView.tag =position

        originImageView.isZoomEnabled = true
        val originZoomer = originImageView.zoomer
        originZoomer!!.setReadMode(readMode)
        originImageView.setOptions(options)
        originImageView.tag = position

        imageViews.remove(originPathUrl)
        imageViews[originPathUrl] = originImageView
        // Every branch below displays into imageView (sample_image); originImageView is only
        // configured and registered in imageViews.
        if (originPathUrl.isExit()) {
            loadImageSpec(originPathUrl, imageView, loadingView)
        } else {
            //先查找glide已缓存的文件，存在则直接加载缓存文件中的图片路径
            val file = GlideUrlModel(UserGlideUrl(originPathUrl), GlideUserKey.getInstance())
                .getCachedFile(activity)
            if (file != null && file.exists()) {
                //缓存文件已经存在，直接使用ImageView 加载本地图片
                Logger.logWarn("sgl", "存在----")
                loadImageSpec(file.absolutePath, imageView, loadingView)
            } else {
                Logger.logWarn("sgl", "不存在----")
                // Loaded as a Bitmap so the listener receives it and sets it on imageView itself.
                Glide.with(convertView.context).asBitmap().load(originPathUrl)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            loadingView.cancelAnimation()
                            loadingView.gone()
                            imageView.setImageBitmap(resource)
                            // Returning true tells Glide the result is handled, so Glide does not
                            // set the target; the bitmap reaches imageView only through
                            // setImageBitmap above.
                            return true
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            loadingView.cancelAnimation()
                            loadingView.gone()
                            // On failure the loading view is hidden and the page stays empty;
                            // returning true again keeps Glide from applying anything to the
                            // target.
                            return true
                        }
                    }).into(imageView)
            }
        }
        // Image pages attach the listener only when one exists, while video pages set it even when
        // null.
        if (longClickListener != null) {
            imageView.setOnLongClickListener(longClickListener)
        }
    }

    private fun initVideoView(convertView: View, position: Int, url: String) {
        val videoPlayer = convertView.findViewById<StandardGSYVideoPlayer>(R.id.video_play)
        videoPlayer.setPlayTag("previewVideo")
        videoPlayer.setPlayPosition(position)
        videoPlayer.loadCoverImage(url.toLocalPath(), R.drawable.bg_232328_4)
        videoPlayer.setLooping(false)
        // Touch gestures on the player are turned off both inline and in fullscreen.
        videoPlayer.setIsTouchWiget(false)
        videoPlayer.setIsTouchWigetFull(false)
        val backButton = videoPlayer.backButton
        backButton.gone()
        Logger.logWarn("sgl", "playUrl=========$url")
        // url already went through toLocalPath in instantiateItem.
        videoPlayer.setUp(url, true, "")
        videoPlayer.setmTopContainer(topContainer)
        // Read when the page is built, so setFinishOnComplete must be called before the page is
        // instantiated to affect it.
        if (finishOnComplete) {
            videoPlayer.setVideoAllCallBack(object : PlayerEventAdapter() {
                // Only automatic completion at the end of playback triggers this, closing the
                // activity after the first full run.
                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    activity.canScreenShot(true) //关闭防截屏
                    activity.finish()
                }
            })
        }
        // A later page built at the same position replaces this entry.
        videoPlayers[position] = videoPlayer
        videoPlayer.setOnLongClickListener(longClickListener)
    }

    /**
     * 加载原图
     *
     * @param path
     * @param imageView
     * @param loadingView
     */
    private fun loadImageSpec(
        path: String,
        imageView: SampleImageView,
        loadingView: LottieAnimationView
    ) {
        imageView.visibility = View.VISIBLE
        imageView.displayImage(path)
        // The loading animation stops as soon as display is requested, not when Sketch finishes
        // decoding.
        loadingView.cancelAnimation()
        loadingView.gone()
    }

    /**
     * 暂停播放
     *
     * @param position
     */
    fun pauseVideo(position: Int) {
        val videoView = videoPlayers[position]
        // Does nothing if no player exists at that position, such as an image page or a destroyed
        // one.
        videoView?.onVideoPause()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        try {
            container.removeView(obj as View)
            // Views are looked up by the page's paths; if a later page shares a path, its view is
            // the one touched.
            if (imageViews[data[position].thumbPath.toLocalPath()] != null) {
                imageViews[data[position].thumbPath.toLocalPath()]?.destroyDrawingCache()
            }
            if (imageViews[data[position].sourcePath.toLocalPath()] != null) {
                val zoomer = imageViews[data[position].sourcePath.toLocalPath()]?.zoomer
                // Pausing block display stops tile loading for the zoomer of the view registered
                // under the source path.
                zoomer!!.getBlockDisplayer().setPause(true)
                imageViews[data[position].sourcePath.toLocalPath()]?.destroyDrawingCache()
            }
            // A second pass removes entries by identity with this page's two views, catching
            // entries whose keys no longer match its paths.
            imageViews.values.removeAll {
                it != null && (it === obj.findViewById<SampleImageView>(R.id.sample_image) ||
                    it === obj.findViewById<SampleImageView>(R.id.sample_image_origin))
            }
            videoPlayers.remove(position)
        } catch (e: Exception) {
            Logger.logWtf(e.message)
        }
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key object, so equality with the
        // view identifies the page.
        return view == obj
    }

    fun setLongClickListener(longClickListener: View.OnLongClickListener?) {
        this.longClickListener = longClickListener
    }

    fun setMTopContainer(topContainer: ViewGroup?) {
        this.topContainer = topContainer
    }

    fun setFinishOnComplete(finishOnComplete: Boolean) {
        this.finishOnComplete = finishOnComplete
    }

    /**
     * Returns the live map, not a copy, so changes by callers affect which player pauseVideo
     * finds.
     */
    val videoHashMap: HashMap<Int,StandardGSYVideoPlayer?>
        get() = videoPlayers

}
