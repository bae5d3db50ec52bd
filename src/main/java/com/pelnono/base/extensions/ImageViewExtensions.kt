/*
 * Extension functions for loading images into views with Glide, saving downloaded media to the
 * album, and converting bitmaps to and from bytes and base64. Most loaders build their request
 * options through requestOption, which sets the placeholder, error image, disk cache, ARGB_8888
 * decoding and a SimpleRoundTransform. Avatar helpers pick a fallback drawable, either a fixed
 * resource or one chosen from groupId by getDefaultImg. String helpers classify paths by suffix or
 * scheme and rewrite thumbnail URLs; loadThum relies on them before it loads. The remaining
 * functions are standalone bitmap utilities with no shared state.
 */
package com.pelnono.base.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.pelnono.base.R
import com.pelnono.base.StoragePaths
import com.bumptech.glide.Glide
import com.pelnono.base.utils.ToastUtils
import com.pelnono.hugou.ndk.SimpleRoundTransform
import logging.logWarn
import logging.logWtf
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

/**
 * ImageView 图片加载
 */
fun ImageView.load(url: Any) {
    // thumbnail(0.2f) also requests a copy at 20% of the target size, which is shown until the
    // full image arrives.
    Glide.with(this)
        .load(url)
        .thumbnail(0.2f)
        .into(this)
}

@SuppressLint("CheckResult")
fun Activity.loadCircleImgBack(
    url: String?,
    errorImg: Int,
    onResponse: ((Drawable?) -> Unit)?
) {
    // The result goes to onResponse instead of a view, so the caller decides where the
    // circle-cropped drawable is used.
    Glide.with(this)
        .load(url)
        .apply(
            requestOption(
                3,
                isRound = false,
                isCircle = true,
                error = errorImg,
                defaultImg = errorImg
            )
        )
        .thumbnail(0.2f)
        .into(object : SimpleTarget<Drawable>() {
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // On failure Glide passes the error drawable, which is errorImg here, so the
                // callback gets a drawable in both outcomes.
                onResponse?.invoke(errorDrawable)
            }

            override fun onResourceReady(
                resource: Drawable, transition: Transition<in Drawable>?
            ) {
                onResponse?.invoke(resource)
            }
        })
}

fun ImageView.loadAvatar(url: Any?) {
    // A null url is replaced by the default avatar, so the request always has a model.
    loadAvatar(url ?: R.drawable.img_default_avatar, R.drawable.img_default_avatar)
}

fun ImageView.loadImage(url: Any?) {
    // Like loadAvatar, this falls back to the same resource for the model, placeholder and error
    // image.
    load(url ?: R.drawable.bg_image_default, R.drawable.bg_image_default)
}

fun ImageView.load(url: Any?, holder: Int) {
    // A null url loads the holder resource itself, so the view always ends up showing something.
    Glide.with(this)
        .load(url ?: holder)
        .thumbnail(0.2f)
        .apply(requestOption(4, isRound = false, isCircle = false, defaultImg = holder, error = holder))
        .into(this)
}

fun ImageView.loadLocal(url: Any?, holder: Int) {
    // Same options as load(url, holder), but with no thumbnail request.
    val requestOption = requestOption(4, isRound = false, isCircle = false, defaultImg = holder, error = holder)
    Glide.with(this)
        .load(url ?: holder)
        .apply(requestOption)
        .into(this)
}

/**
 * 按 groupId 选默认头像并加载
 */
fun ImageView.loadAvatar(context: Context, url: Any?, groupId: Long) {
    // The fallback depends only on groupId, so the same group always gets the same coloured
    // default.
    val defaultImg = getDefaultImg(context, groupId)
    loadAvatar(url ?: defaultImg, defaultImg)
}

/**
 * 占位图绘制
 */
fun ImageView.loadDefaultDrawable(url: Any?, holder: Any) {
    // Loading happens in two stages: holder is first resolved into a Drawable at its original
    // size, and only then is url requested. The url request therefore never starts if holder fails
    // to load.
    Glide.with(this)
        .asDrawable()
        .load(holder)
        .into(object : SimpleTarget<Drawable>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The already decoded holder drawable serves as both placeholder and error image,
                // so any model Glide accepts (resource id, file, URL) can act as the placeholder.
                val requestOptions = RequestOptions().error(resource)
                    .placeholder(resource)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontAnimate()
                    .skipMemoryCache(false)
                Glide.with(this@loadDefaultDrawable)
                    .load(url ?: resource)
                    .thumbnail(0.2f)
                    .apply(requestOptions)
                    .into(this@loadDefaultDrawable)
            }
        })
}

/**
 * 保存图片到本地
 */
fun Context.downloadPicture(url: String) {
    // downloadOnly() delivers the fetched file as a File from Glide's cache, and this target
    // copies it out.
    val target = object : SimpleTarget<File>() {
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            ToastUtils.error(this@downloadPicture.getString(R.string.save_fail))
        }

        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            val save_path = StoragePaths.instance.rootDir() + "Download" + File.separator
            val start = url.lastIndexOf(File.separator) + 1
            val fileName = url.substring(start, url.length)
            val save_Path = save_path + fileName
            // The directory is created before copyFile writes into it.
            createOrExistsDir(save_path)
            if (copyFile(resource, save_path, fileName)) {
                try {
                    val mimeType = fileName.getMimeType()
                    // A file name without a MIME type is treated as a video and goes to
                    // saveVideoToAlbum.
                    val success = if (mimeType == null) {
                        resource.saveVideoToAlbum(save_Path)
                    } else {
                        resource.saveToAlbum(save_Path)
                    }
                    val info =
                        this@downloadPicture.getString(if (success) R.string.save_success else R.string.save_fail)
                    if (success) ToastUtils.success(info) else ToastUtils.error(info)
                } catch (e: Exception) {
                    // An exception here is only logged, so the user sees no toast in that case.
                    logWarn("mediaScan", e.toString())
                }
            } else {
                ToastUtils.error(this@downloadPicture.getString(R.string.save_fail))
            }
        }
    }
    Glide.with(this)
        .downloadOnly()
        .load(url)
        .into(target)
}

fun ImageView.loadWithOutDisk(url: Any?, holder: Int) {
    // DiskCacheStrategy.NONE keeps results off disk, but skipMemoryCache(false) still allows the
    // in-memory cache.
    val requestOptions = RequestOptions().error(holder)
        .placeholder(holder)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .format(DecodeFormat.PREFER_ARGB_8888)
        .dontAnimate()
        .skipMemoryCache(false)
    Glide.with(this)
        .load(url ?: holder)
        .thumbnail(0.2f)
        .apply(requestOptions)
        .into(this)
}

fun ImageView.loadAvatar(url: Any?, defaultImg: Int) {
    // override uses the view's current width and height as the target size for decoding.
    val requestOptions = requestOption(4, isRound = false, isCircle = false, defaultImg = defaultImg, error = defaultImg)
        .override(this.width, this.height)
    Glide.with(this)
        .load(url ?: defaultImg)
        .thumbnail(0.2f)
        .apply(requestOptions)
        .into(this)
}

fun ImageView.load(url: String, oldUrl: String, defaultImg: Int) {
    // Passing a null size leaves the decoded size up to Glide.
    load(url, oldUrl, defaultImg, null)
}

fun ImageView.load(url: String, oldUrl: String, defaultImg: Int, size: Int?) {
    // Unlike the other loaders, isRound = true, so SimpleRoundTransform receives radius argument
    // 4.
    val requestOptions = requestOption(
        4,
        isRound = true,
        isCircle = false,
        defaultImg = defaultImg,
        error = defaultImg
    )
    // A non-empty oldUrl that points to an existing file wins over url, so a local copy is shown
    // without fetching the remote one.
    val thumbUrl = when {
        !TextUtils.isEmpty(oldUrl) && oldUrl.isFileExists() -> oldUrl
        else -> url
    }

    val imageRequestBuilder = Glide.with(this)
        .load(thumbUrl)
        .thumbnail(0.2f)
        .apply(requestOptions)
    if (size != null) {
        // override(size) requests a square size × size image.
        imageRequestBuilder.override(size)
    }
    imageRequestBuilder.into(this)
}

fun ImageView.load(url: Any, error: Int, defaultImg: Int) {
    // Uses the view's context rather than the view, so the request follows that context's
    // lifecycle.
    Glide.with(this.context)
        .load(url)
        .thumbnail(0.2f)
        .apply(requestOption(4, isRound = false, isCircle = false, error = error, defaultImg = defaultImg))
        .into(this)
}

/**
 * radio is only passed to SimpleRoundTransform when isRound is true; otherwise the no-argument
 * constructor is used. Every result keeps the memory cache, skips animation and decodes ARGB_8888.
 */
fun requestOption(
    radio: Int,
    isRound: Boolean = false,
    isCircle: Boolean,
    error: Int,
    defaultImg: Int,
    cacheStrategy: DiskCacheStrategy = DiskCacheStrategy.ALL,
): RequestOptions {
    val requestOptions = RequestOptions().error(error)
        .placeholder(defaultImg)
        .diskCacheStrategy(cacheStrategy)
        .format(DecodeFormat.PREFER_ARGB_8888)
        .dontAnimate()
        .skipMemoryCache(false)
    val options = when {
        isRound -> {
            requestOptions.transform(SimpleRoundTransform(radio))
        }
        else -> {
            requestOptions.transform(SimpleRoundTransform())
        }
    }
    return when {
        isCircle -> {
            // circleCrop is applied on top of whichever SimpleRoundTransform was set.
            options.circleCrop()
        }
        else -> {
            options
        }
    }
}

fun String.getThum(wh: IntArray): String {
    return when {
        TextUtils.isEmpty(this) -> {
            ""
        }
        else -> {
            try {
                when {
                    this.indexOf("https") != -1 -> {
                        // The check startIndex > 0 skips strings with no dot, or with a dot only
                        // at index 0.
                        val startIndex = lastIndexOf('.')
                        if (startIndex > 0) {
                            val lastStr = this.substring(startIndex)

                            when {
                                ".gif" == lastStr -> {
                                    this
                                }
                                !this.contains("?width=") -> {
                                    this + "?width=${wh[0]}&height=${wh[1]}"
                                }
                                else -> {
                                    this
                                }
                            }
                        } else {
                            this
                        }

                    }
                    else -> {
                        this
                    }
                }

            } catch (e: Exception) {
                this
            }
        }
    }
}

fun ImageView.loadThum(url: String, defaultImg: Int) {
    val context = this.context
    // Screen width is converted to dp: 1080 px at density 3 gives 360, which is sent as both width
    // and height.
    val width = displayMetrics(context).widthPixels.toFloat()
    val density = displayMetrics(context).density
    val screenWidth: Int = (width / density).toInt()
    val arrayOf = intArrayOf(screenWidth, screenWidth)
    val realUrl = if (url.isVideo()) {
        // A local video path is left unchanged. For an http video, ".mp4" is replaced, e.g.
        // "…/v.mp4" becomes "…/v_thum.jpeg".
        if (!url.isHttpPath()) {
            url
        } else {
            url.replace(".mp4", "_thum.jpeg")
        }
    } else {
        url.getThum(arrayOf)
    }

    Glide.with(this.context)
        .asBitmap()
        .format(DecodeFormat.PREFER_RGB_565)
        .dontAnimate()
        .thumbnail(0.2f)
        .load(realUrl)
        .apply(
            requestOption(
                0,
                defaultImg = defaultImg,
                error = defaultImg, isCircle = false, isRound = false
            )
        )
        .into(this)

    logWtf(realUrl)
}

/**
 * 锐化：type 选择 3x3 卷积核（0、1 各一种，其他值用第三种），边缘一圈像素不处理
 */
fun Bitmap.sharpenImageAmeliorate(type: Int = 0): Bitmap? {
    val matrixNum = when (type) {
        0 -> intArrayOf(-1, -1, -1, -1, 9, -1, -1, -1, -1)
        1 -> intArrayOf(0, -1, 0, -1, 5, -1, 0, -1, 0)
        else -> intArrayOf(1, -2, 1, -2, 5, -2, 1, -2, 1)
    }
    val bitWidth = this.width
    val bitHeight = this.height
    // The output has no alpha channel, so the alpha of 255 written below has no effect.
    val bitmapResult = Bitmap.createBitmap(bitWidth, bitHeight, Bitmap.Config.RGB_565)
    val pix = IntArray(bitWidth * bitHeight)
    val newPix = IntArray(bitWidth * bitHeight)
    var idx: Int
    var newR: Int
    var newG: Int
    var newB: Int
    this.getPixels(pix, 0, bitWidth, 0, 0, bitWidth, bitHeight)
    // The outer ring of pixels stays 0 in newPix, so after setPixels into this RGB_565 bitmap
    // those pixels are black.
    for (i in 1 until bitHeight - 1) {
        for (k in 1 until bitWidth - 1) {
            idx = 0
            newR = 0
            newG = 0
            newB = 0
            // Because n is the outer loop, the kernel is read column by column; all three kernels
            // are symmetric, so the sum matches row order.
            for (n in -1..1) { // 列偏移
                for (m in -1..1) { // 行偏移
                    val pixColor = pix[(i + m) * bitWidth + k + n]
                    newR += (Color.red(pixColor) * matrixNum[idx] * 1f).toInt()
                    newG += (matrixNum[idx] * Color.green(pixColor) * 1f).toInt()
                    newB += (Color.blue(pixColor) * matrixNum[idx] * 1f).toInt()
                    idx++
                }
            }
            // Each channel sum is clamped to 0–255. For example, kernel 0 on a flat grey of 100
            // gives 9·100 − 8·100 = 100, so flat areas stay unchanged.
            newPix[i * bitWidth + k] = Color.argb(
                255,
                min(255, max(0, newR)),
                min(255, max(0, newG)),
                min(255, max(0, newB))
            )
        }
    }

    bitmapResult.setPixels(newPix, 0, bitWidth, 0, 0, bitWidth, bitHeight)
    return bitmapResult
}

fun String.isHttpPath(): Boolean {
    return when {
        TextUtils.isEmpty(this) -> {
            false
        }
        // Matching is by prefix, so "https" strings already match the "http" check.
        startsWith("http") || startsWith("https") -> {
            true
        }
        else -> {
            false
        }
    }
}

fun getBitmapByte(bitmap: Bitmap): ByteArray {
    val out = ByteArrayOutputStream()
    // JPEG at quality 100 drops any alpha channel from the bitmap.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
    try {
        out.flush()
        // A ByteArrayOutputStream keeps its buffer after close, so toByteArray still returns the
        // data.
        out.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return out.toByteArray()
}

fun getBitmapFromByte(temp: ByteArray?): Bitmap? {
    return when {
        temp != null -> {
            // decodeByteArray returns null for bytes that are not a decodable image.
            val bitmap = BitmapFactory.decodeByteArray(temp, 0, temp.size)
            bitmap
        }
        else -> {
            null
        }
    }
}

/**
 * base64 转 bitmap
 */
fun String.base64ToBitmap(): Bitmap? {
    // NO_WRAP matches bitmapToBase64's output. Input that is not valid base64 makes Base64.decode
    // throw IllegalArgumentException, which is not caught here.
    val decode = Base64.decode(this, Base64.NO_WRAP)
    return BitmapFactory.decodeByteArray(decode, 0, decode.size)
}


/**
 * bitmap转base64
 */
fun Bitmap.bitmapToBase64(quality: Int = 100): String? {
    // Stays null only if compressing or encoding throws IOException.
    var result: String? = null
    var stream: ByteArrayOutputStream? = null
    try {
        stream = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.JPEG, quality, stream)
        stream.flush()
        stream.close()
        val bitmapBytes = stream.toByteArray()
        result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP)
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            // Repeating flush and close on the ByteArrayOutputStream is harmless.
            stream?.flush()
            stream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return result
}

/**
 * 默认头像获取
 */
fun getDefaultImg(context: Context, groupId: Long): Int {
    // num runs from 1 to 20 for non-negative ids, e.g. groupId 25 gives 6 and the name "color_06",
    // while groupId 19 gives "color_20". getIdentifier returns 0 when no drawable has that name.
    val num = groupId % 20 + 1
    val tempImg = when {
        num < 10 -> {
            "color_0$num"
        }
        else -> {
            "color_$num"
        }
    }
    return context.resources.getIdentifier(
        tempImg, "drawable", context.applicationInfo.packageName
    )
}

/**
 * These compare MIME strings, not file names.
 */
fun String.isImageType(): Boolean = startsWith("image/")
fun String.isVideoType(): Boolean = startsWith("video/")

fun String.isImageGif(): Boolean {
    return try {
        when {
            !TextUtils.isEmpty(this) -> {
                when {
                    // Only all-lowercase or all-uppercase suffixes match, so ".Gif" returns false.
                    this.endsWith(".gif") || this.endsWith(".GIF") -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                false
            }
        }
    } catch (e: Exception) {
        logWtf(e.message)
        false
    }

}

fun String.isImageFileNoGif(): Boolean {
    return when {
        isImageGif() -> {
            false
        }
        else -> {
            val options: BitmapFactory.Options =
                BitmapFactory.Options()
            // inJustDecodeBounds reads only the header. outWidth stays -1 when the path is missing
            // or not a decodable image, and that is the false case.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(this, options)
            options.outWidth != -1
        }
    }
}

fun String.isVideo(): Boolean {
    return try {
        when {
            !TextUtils.isEmpty(this) -> {
                // Only a lowercase ".mp4" suffix counts as video, and loadThum depends on the same
                // suffix when it builds the "_thum.jpeg" URL.
                this.endsWith(".mp4")
            }
            else -> {
                false
            }
        }
    } catch (e: Exception) {
        logWtf(e.message)
        false
    }

}
