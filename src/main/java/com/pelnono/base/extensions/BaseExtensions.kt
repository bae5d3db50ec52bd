package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.media.MediaScannerConnection
import android.os.Build
import android.util.DisplayMetrics
import android.webkit.MimeTypeMap
import androidx.annotation.LayoutRes
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.R
import java.io.File
import java.lang.reflect.Type
import okhttp3.RequestBody
import java.io.PrintWriter
import java.io.StringWriter
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** dp to px at the device density. */
@JvmName("dp2pxOf")
fun dp2px(dp: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
).toInt()

fun Int.dp2px(): Int = dp2px(this)

fun Float.dp2px(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

/** A colour of the theme's app_color_attrs, by its styleable index (R.styleable.app_color_attrs_*). */
fun Context.getAttrColor(index: Int): Int {
    val a = obtainStyledAttributes(R.styleable.app_color_attrs)
    val color = a.getColor(index, 0)
    a.recycle()
    return color
}

@JvmName("getAttrColorOf")
fun getAttrColor(context: Context, index: Int): Int = context.getAttrColor(index)

/** A list row's background: the theme's checked colour (index 3) when checked, else its plain one (0). */
fun getItemCheckBgColor(context: Context, checked: Boolean): Int = context.getAttrColor(if (checked) 3 else 0)

/** A text size of the theme's HugouTextSize, in px, by its styleable index (R.styleable.HugouTextSize_*). */
fun Context.getAttrDimension(index: Int): Float {
    val a = obtainStyledAttributes(R.styleable.HugouTextSize)
    val size = a.getDimension(index, 0f)
    a.recycle()
    return size
}

@JvmName("getAttrDimensionOf")
fun getAttrDimension(context: Context, index: Int): Float = context.getAttrDimension(index)

fun Context.getInflater(): LayoutInflater = LayoutInflater.from(this)

@JvmName("getInflaterOf")
fun getInflater(context: Context): LayoutInflater = LayoutInflater.from(context)

val Context.inflater: LayoutInflater
    @JvmName("inflaterOf") get() = LayoutInflater.from(this)

fun Context.getScreenWidthPx(): Int = resources.displayMetrics.widthPixels

@JvmName("getScreenWidthPxOf")
fun getScreenWidthPx(context: Context): Int = context.getScreenWidthPx()

val Context.screenWidthPx: Int
    @JvmName("screenWidthPxOf") get() = resources.displayMetrics.widthPixels

/** True when the touch lies outside the focused EditText, so the keyboard should close. */
fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
    if (v !is EditText) return false
    val location = IntArray(2)
    v.getLocationInWindow(location)
    val left = location[0]
    val top = location[1]
    return !(event.x > left && event.x < left + v.width && event.y > top && event.y < top + v.height)
}

internal fun <T> notNullSingleValue() = NotNullSingleValue<T>()

fun String.printMsg(tag: String = "printMsg", level: Int = 2) {
    Logger.logAtLevel(level, tag, this)
}

fun printMsg(msg: String) = msg.printMsg()

fun String.printWoodyMsg() = Logger.logWarn("woody", this)

@JvmName("printWoodyMsgOf")
fun printWoodyMsg(msg: String) = msg.printWoodyMsg()

fun printSUGlMsg(msg: String) = Logger.logWarn("sgl", msg)

private val sharedExecutor: ExecutorService by lazy {
    Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2))
}

/** The app's shared background executor (WorkManager, futures). */
fun executorService(): ExecutorService = sharedExecutor

fun Throwable.genraStackTraceStr(): String {
    val writer = StringWriter()
    printStackTrace(PrintWriter(writer))
    return writer.toString()
}

/** SHA-1 of the app's signing certificate as upper-case hex, or null when it cannot be read. */
@Suppress("DEPRECATION")
fun getSHA1(context: Context): String? {
    return try {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val signature = info.signatures?.firstOrNull() ?: return null
        MessageDigest.getInstance("SHA1").digest(signature.toByteArray())
            .joinToString("") { String.format("%02X", it) }
    } catch (e: Exception) {
        null
    }
}

/** Sets [listener] on each of [views]. */
fun setViews(listener: View.OnClickListener, vararg views: View) {
    views.forEach { it.setOnClickListener(listener) }
}

/** Sets [listener] on each of the switches or check boxes [views]. */
fun setViews(listener: CompoundButton.OnCheckedChangeListener, vararg views: CompoundButton) {
    views.forEach { it.setOnCheckedChangeListener(listener) }
}

fun gone(vararg views: View) = views.forEach { it.visibility = View.GONE }

fun visible(vararg views: View) = views.forEach { it.visibility = View.VISIBLE }

fun invisible(vararg views: View) = views.forEach { it.visibility = View.INVISIBLE }

/** A log tag for this object: its class's simple name. */
fun Any.getStringTag(): String = javaClass.simpleName

fun Context.inflateLayout(@LayoutRes layoutId: Int, root: ViewGroup? = null, attachToRoot: Boolean = root != null): View? =
    LayoutInflater.from(this).inflate(layoutId, root, attachToRoot)

fun displayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

fun String?.isFileExists(): Boolean = isFileExists(this)

/** The MIME type of a file name by its extension, or null when the extension is unknown. */
fun String.getMimeType(): String? {
    val extension = MimeTypeMap.getFileExtensionFromUrl(this).ifEmpty { substringAfterLast('.', "") }
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
}

/** Makes the image saved at [path] show in the album (media scan). */
fun File.saveToAlbum(path: String): Boolean = scanIntoAlbum(path)

/** Makes the video saved at [path] show in the album (media scan). */
fun File.saveVideoToAlbum(path: String): Boolean = scanIntoAlbum(path)

private fun scanIntoAlbum(path: String): Boolean {
    if (!File(path).exists()) return false
    MediaScannerConnection.scanFile(App.instance, arrayOf(path), null, null)
    return true
}

/** The installed app's version code. */
@Suppress("DEPRECATION")
fun packageVersionCode(): Long {
    val info = App.instance.packageManager.getPackageInfo(App.instance.packageName, 0)
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
}

/** The JSON request body of [any]. */
fun getBody(any: Any): RequestBody = any.getBody()

fun <T> fromJson(json: String?, type: Type): T = App.instance.gson.fromJson(json, type)

fun <T> fromJson(json: String?, clazz: Class<T>): T = App.instance.gson.fromJson(json, clazz)

fun toJson(any: Any?): String = App.instance.gson.toJson(any)

@JvmName("stringTagOf")
fun getStringTag(any: Any): String = any.getStringTag()

fun <T : Any> fromJsonToList(json: String, clazz: Class<T>): MutableList<T> = json.fromJsonToList(clazz)

fun getAssetsJson(context: Context, fileName: String): String = context.getAssetsJson(fileName)

@JvmName("dp2pxOfFloat")
fun dp2px(dp: Float): Float = dp.dp2px()

/** Makes the file saved at [filePath] show in the album (media scan). */
@JvmName("saveToAlbumOf")
fun saveToAlbum(filePath: String, fileName: String): Boolean = scanIntoAlbum(filePath)
