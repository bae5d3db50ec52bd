/*
 * Backs a ViewPager that previews a list of image paths, one zoomable page per entry.
 * instantiateItem inflates item_preview. bindItem turns a relative entry into a path under
 * StoragePaths.mediaDir. initImageView then sets up both zoom views and picks a source: the path
 * itself, a file already in Glide's disk cache, or a Glide network load. imageViews maps each
 * resolved path to its live view, so destroyItem can find it again with the same path rule and
 * pause it before dropping it. activity, data and longClickListener are lateinit and must be set
 * before the pager asks for a count or a page.
 */
package com.pelnono.media.adapter

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ComponentActivity
import androidx.viewpager.widget.PagerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.isExit
import com.bumptech.glide.Glide
import com.pelnono.media.R
import com.pelnono.media.extensions.getCachedFile
import app.glide.GlideUserKey
import app.logging.Logger
import app.storage.StoragePaths
import net.beltarex.GlideUrlModel
import net.beltarex.UserGlideUrl
import me.panpf.sketch.request.DisplayOptions
import me.panpf.sketch.widget.SampleImageView
import java.io.File

class GallerySimplePreviewAdapter : PagerAdapter() {
    /**
     * Keyed by resolved path, not by position; two pages with the same path share one entry, and
     * the view bound later wins.
     */
    private val imageViews: HashMap<String, SampleImageView> =
            HashMap<String, SampleImageView>()
    lateinit var activity: ComponentActivity
    lateinit var data: ArrayList<String>
    /**
     * Created on the first bind and then shared by every page's views.
     */
    private var options: DisplayOptions? = null
    var mTopContainer: ViewGroup? = null
    lateinit var longClickListener: View.OnLongClickListener

    /**
     * Used when the image is already on disk; the spinner stops here at once instead of in a Glide
     * listener.
     */
    private fun loadImageSpec(imagePath: String, imageView: SampleImageView, imageLoading: LottieAnimationView) {
        imageView.setVisibility(View.VISIBLE)
        imageView.displayImage(imagePath)
        imageLoading.cancelAnimation()
        imageLoading.gone()
    }

    /**
     * 显示项数据
     */
    protected fun bindItem(convertView: View, position: Int, entity: String, readMode: Boolean) {
        var filePath = entity
        // 非网络地址时补全路径前缀
        if (!entity.startsWith(HTTP)
                && !entity.startsWith(HTTPS)) {
            // For example, "img/a.jpg" becomes StoragePaths.mediaDir + "img/a.jpg".
            filePath = StoragePaths.mediaDir + entity
        }
        // The same string goes in as both origin and thumb path.
        initImageView(convertView, position, filePath, filePath, readMode)
    }

    /**
     * The object is the view returned by instantiateItem, so the cast holds; any failure, such as
     * a position no longer in data, is only logged.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            container.removeView(`object` as View)
            val entity = data.get(position)
            // Must match the prefix rule in bindItem, or the lookup misses and the view is never
            // paused or removed.
            val key = if (!entity.startsWith(HTTP) && !entity.startsWith(HTTPS)) StoragePaths.mediaDir + entity else entity
            if (imageViews[key] != null) {
                val mImageView: ImageView? =
                        imageViews[key]
                mImageView?.destroyDrawingCache()
            }
            if (imageViews[key] != null) {
                imageViews[key]!!.zoomer!!.getBlockDisplayer().setPause(true)
                imageViews[key]!!.destroyDrawingCache()
            }
            imageViews.remove(key)
        } catch (e: Exception) {
            Logger.logWtf( e.message)
        }
    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * @param position 当前索引位置
     */
    protected fun initImageView(convertView: View, position: Int, originPathUrl: String, thumbPathUrl: String, readMode: Boolean) {
        // imageView gets the loaded image, while imageViewOrigin is only configured and registered
        // here.
        val imageView = convertView.findViewById<SampleImageView>(R.id.sample_image)
        val imageViewOrigin = convertView.findViewById<SampleImageView>(R.id.sample_image_origin)
        val imageLoading = convertView.findViewById<LottieAnimationView>(R.id.image_loading)
        // Loops until one of the load paths below cancels it.
        imageLoading.setRepeatCount(ValueAnimator.INFINITE)
        imageLoading.playAnimation();
        if (null == options) {
            options = DisplayOptions()
            // ARGB_4444 uses two bytes per pixel, half of ARGB_8888.
            options!!.setBitmapConfig(Bitmap.Config.ARGB_4444)
            options!!.setInPreferQualityOverSpeed(true)
        }
        imageViews.remove(thumbPathUrl)
        imageViews[thumbPathUrl] = imageView
        Logger.logWtf( "//        imageView.setOnClickListener(this)")
        // instantiateItem always passes false, so read mode is off for its pages.
        imageView.setZoomEnabled(true)
        imageView.zoomer!!.setReadMode(readMode)
        imageView.setOptions(options)
        imageView.setTag(position)
        Logger.logWtf( "//        imageViewOrigin.setOnClickListener(this)")
        imageViewOrigin.setZoomEnabled(true)
        imageViewOrigin.getZoomer()!!.setReadMode(readMode)
        imageViewOrigin.setOptions(options)
        imageViewOrigin.setTag(position)
        imageViews.remove(originPathUrl)
        // With equal paths, as bindItem passes them, this replaces the imageView entry put above,
        // so destroyItem later pauses imageViewOrigin.
        imageViews[originPathUrl] = imageViewOrigin
        if (originPathUrl.isExit()) {
            loadImageSpec(originPathUrl, imageView, imageLoading)
        } else {
            // A null result or a missing file falls through to the network load.
            val file: File? = GlideUrlModel(UserGlideUrl(originPathUrl), GlideUserKey.getInstance()).getCachedFile(activity)
            if (file?.exists() == true) {
                loadImageSpec(file.absolutePath, imageView, imageLoading)
            } else {
                Glide.with(convertView.getContext()).asBitmap()
                        .load(originPathUrl)
                        .listener(object : RequestListener<Bitmap> {
                            // Returning true marks the failure as handled, so Glide leaves the
                            // target alone and only the spinner is hidden.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                                imageLoading.cancelAnimation()
                                imageLoading.gone()
                                return true
                            }

                            // Because true is returned, Glide skips the target's own update, so
                            // the bitmap is set by hand.
                            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                imageLoading.cancelAnimation()
                                imageLoading.gone()
                                imageView.setImageBitmap(resource)
                                return true
                            }
                        })
                        .into(imageView)
            }
        }
        // Only the main view gets the long-click listener.
        imageView.setOnLongClickListener(longClickListener)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mEntity = data.get(position)
        var convertView: View
        Logger.logWtf( "//        val isVideo = MenuType.VIDEO == entity.fileType\n" +
                "//        if (isVideo) {\n" +
                "//            convertView = View.inflate(activity, R.layout.view_video, null)\n" +
                "//            initVideoView(convertView, position, entity.filePath, true)\n" +
                "//        } else {")
        // Each page is a fresh inflation, and the page view itself serves as the key object.
        convertView = View.inflate(activity, R.layout.item_preview, null)
        bindItem(convertView, position, mEntity, false)
        Logger.logWtf( "//        }")
        container.addView(convertView)
        return convertView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pairs with instantiateItem returning the page view as its key.
        return view == `object`
    }

    companion object {
        private const val HTTP = "http://"
        private const val HTTPS = "https://"
    }
}
