/*
 * Extension helpers for the media screens: size formatting, finding link spans at the cursor in an
 * AREditText, locating an image in Glide's disk cache, resolving relative paths under
 * StoragePaths.mediaDir, compressing an image with Luban through callbacks, and building a colored
 * reply line. None of them keeps state between calls; getCachedFile opens and closes its own cache
 * handle each time.
 */
@file:JvmName("MediaExtensionKt")

package com.pelnono.media.extensions

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.disklrucache.DiskLruCache
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.AreUrlSpan
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.hilt.MyAppGlideModule
import com.pelnono.media.R
import com.pelnono.thirdlib.lubancompress.Luban
import com.pelnono.thirdlib.lubancompress.OnCompressListener
import app.storage.StoragePaths
import net.beltarex.GlideUrlModel
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import java.io.File

/**
 * Negative sizes return a message, and anything under 1 GB is shown in MB. So 524288 bytes gives
 * 0.5 + 0.0005, formatted as "0.50MB", and 1610612736 bytes gives "1.50GB".
 */
internal fun formatSize(size: Long): String {

    return when {
        /**
         * 1 KB = 1024 Byte
         * 1 MB = 1024 KB
         */
        size < 0 -> "shouldn't be less than zero!"
        size < 1024L * 1024L * 1024L -> String.format("%.2fMB", size.toDouble() / (1024L * 1024L) + 0.0005)
        else -> String.format("%.2fGB", size.toDouble() / (1024L * 1024L * 1024L) + 0.0005)
    }
}

/**
 * Selects the whole range of a link span holding the cursor; a cursor exactly at a span's end is
 * outside it, since the end is exclusive.
 */
fun AREditText.selectLinkSpans() {
    val urlSpans = getUrlSpans()
    // 如果有一些超链接，我们选中它们
    if (urlSpans != null) {
        for (urlSpan in urlSpans) {
            val spanStart = editableText.getSpanStart(urlSpan)
            val spanEnd = editableText.getSpanEnd(urlSpan)
            selectionStart.let { selStart ->
                if (spanStart <= selStart && selStart < spanEnd) {
                    this.setSelection(spanStart, spanEnd)
                }
            }

        }
    }
}

/**
 * Returns a non-null array, possibly empty, of the AreUrlSpan found across the whole text.
 */
private fun AREditText.getUrlSpans(): Array<AreUrlSpan> {
    val sp = SpannableStringBuilder(Editable.Factory.getInstance().newEditable(text))
    return sp.getSpans(0, editableText.length, AreUrlSpan::class.java)
}

fun GlideUrlModel.getCachedFile(context: Context): File? {
    try {
        val cacheKey: String = SafeKeyGenerator().getSafeKey(this)
        // 查看是否在缓存中
        val cacheDir: File = File(context.cacheDir, "image_manager_disk_cache")
        // Opened with app version 1 and one value per entry, so value 0 is the cached file.
        val cache: DiskLruCache = DiskLruCache.open(cacheDir, 1, 1, MyAppGlideModule.memoryCacheSizeBytes)
        // use closes the cache on every exit, including the early null return.
        cache.use {
            val entry: DiskLruCache.Value = cache[cacheKey] ?: return null
            return entry.getFile(0)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}

/**
 * A path that is neither http nor an existing file gets the media directory prefix, so "a.jpg"
 * becomes StoragePaths.mediaDir + "a.jpg"; URLs and existing paths pass through unchanged.
 */
fun String.toLocalPath(): String = if (!this.isHttpPath() && !File(this).exists()) {
        StoragePaths.mediaDir + this
    } else {
        this
    }

/**
 * Returns the first link span whose [start, end) holds the cursor, or null. With a span over
 * 5..10, a cursor at 5 matches and one at 10 does not.
 */
fun AREditText.findUrlSpanAtCursor():AreUrlSpan? {
    val urlSpans = getUrlSpans()
    if (urlSpans != null) {
        for (urlSpan in urlSpans) {
            val spanStart = editableText.getSpanStart(urlSpan)
            val spanEnd = editableText.getSpanEnd(urlSpan)
            selectionStart.let { selStart ->
                if (spanStart <= selStart && selStart < spanEnd) {
                return urlSpan
                }
            }
        }
    }
    return null
}


/**
 * size is passed to Luban's ignoreBy. The result arrives only through the two callbacks, not as a
 * return value.
 */
fun File.compressImage(context: Context, size: Int = 100,
                       onError: (String?) -> Unit,
                       onSuccess: (File) -> Unit) {
    Luban.with(context)
            .load(this)
            .ignoreBy(size)
            .setCompressListener(object : OnCompressListener<File> {
                override fun onSuccess(files: List<File>?) {
                    // 压缩成功后调用，返回压缩后的图片文件
                    printSUGlMsg("onsuccess-----")
                    // When Luban gives no output, the original file is reported as the result.
                    if (files == null || files.isEmpty()) {
                        onSuccess.invoke(this@compressImage)
                    } else {
                        onSuccess.invoke(files[0])
                    }
                }

                override fun onError(throwable: Throwable?) {
                    // 当压缩过程出现问题时调用
                    throwable?.message?.let { printSUGlMsg(it) }
                    // Receives null when the throwable or its message is null.
                    onError.invoke(throwable?.message)
                }

                override fun onStart() {
                    // 开始压缩
                }
            }).launch()
}

/**
 * Builds "replyName 回复 beReplyName :  content". The names and the separator use subTextColor and
 * 回复 uses titleTextColor; a null replyName becomes an empty span, and the 回复 part is skipped when
 * beReplyName is empty.
 */
fun AppCompatTextView.setReplyText(replyName: String?, beReplyName: String?, content: String?){
    val replyNameTxt: String? = if (TextUtils.isEmpty(replyName)) "" else replyName
    val finalStr = SpannableString(replyNameTxt)
    val textColor = getAttrColor(context, R.styleable.app_color_attrs_subTextColor)
    val colorSpan = ForegroundColorSpan(textColor)
    finalStr.setSpan(colorSpan, 0, finalStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Setting text first clears whatever the view showed before the appends below.
    this.text = finalStr

    if (!TextUtils.isEmpty(beReplyName)){
        val finalStr = SpannableString(" 回复 ")
        val textColor = getAttrColor(context, R.styleable.app_color_attrs_titleTextColor)
        val colorSpan = ForegroundColorSpan(textColor)
        finalStr.setSpan(colorSpan, 0, finalStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.append(finalStr)

        val finalStr2 = SpannableString(beReplyName)
        val textColor2 = getAttrColor(context, R.styleable.app_color_attrs_subTextColor)
        val colorSpan2 = ForegroundColorSpan(textColor2)
        finalStr2.setSpan(colorSpan2, 0, finalStr2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.append(finalStr2)
    }

    // 设置冒号的样式
    val finalStr3 = SpannableString(" :  ")
    val textColor3 = getAttrColor(context, R.styleable.app_color_attrs_subTextColor)
    val colorSpan3 = ForegroundColorSpan(textColor3)
    finalStr3.setSpan(colorSpan3, 0, finalStr3.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.append(finalStr3)

    // 追加内容
    if (!TextUtils.isEmpty(content)){
        // content is appended without a span, so it keeps the view's own text color.
        this.append(content)
    }
}
