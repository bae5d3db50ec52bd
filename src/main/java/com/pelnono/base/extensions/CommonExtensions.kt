package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import okhttp3.RequestBody

/** [millis] in this format; null gives an empty string. */
fun SimpleDateFormat.getFormatTime(millis: Long?): String = if (millis == null) "" else format(Date(millis))

@JvmName("getFormatTimeWith")
fun getFormatTime(format: SimpleDateFormat, millis: Long?): String = format.getFormatTime(millis)

/**
 * The time of a chat message as the lists show it: the hour today, month and day this year, the
 * full date before; null for no time.
 */
fun Long?.chatMsgTimeFormat(): String? {
    if (this == null || this <= 0) return null
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().apply { timeInMillis = this@chatMsgTimeFormat }
    val pattern = when {
        now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "yyyy-MM-dd HH:mm"
        now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) -> "MM-dd HH:mm"
        else -> "HH:mm"
    }
    return SimpleDateFormat(pattern).format(Date(this))
}

@JvmName("chatMsgTimeFormatOf")
fun chatMsgTimeFormat(millis: Long?): String? = millis.chatMsgTimeFormat()

/** The time of a video-call message's bubble: date and time of the call; null for no time. */
fun chatMsgVideoTimeFormat(millis: Long?): String? =
    if (millis == null || millis <= 0) null else SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(millis))

/** The last moment (23:59:59.999) of this date's day, in milliseconds. */
fun Date.getDayEndTime(): Long = Calendar.getInstance().apply {
    time = this@getDayEndTime
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}.timeInMillis

@JvmName("getDayEndTimeOf")
fun getDayEndTime(date: Date = Date()): Long = date.getDayEndTime()

/** A mainland mobile number: 11 digits starting with 1. */
fun String?.isPhoneNum(): Boolean = this != null && Regex("^1\\d{10}$").matches(this)

val String?.isPhoneNum: Boolean
    @JvmName("isPhoneNumValue") get() = isPhoneNum()

@JvmName("isPhoneNumOf")
fun isPhoneNum(phone: String?): Boolean = phone.isPhoneNum()

/** This object as a JSON request body (see getBody). */
val Any.body: RequestBody
    @JvmName("bodyOf") get() = getBody()

/** A log tag for this object (see getStringTag). */
val Any.stringTag: String
    @JvmName("stringTagOf") get() = getStringTag()

fun Context.getScreenHeightPy(): Int = resources.displayMetrics.heightPixels

@JvmName("getScreenHeightPyOf")
fun getScreenHeightPy(context: Context): Int = context.getScreenHeightPy()

val Context.screenHeightPy: Int
    @JvmName("screenHeightPyOf") get() = getScreenHeightPy()

/** Closes the soft keyboard of the focused view. */
fun Activity.hideSoftInput() {
    val view = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideSoftInputOf")
fun hideSoftInput(activity: Activity) = activity.hideSoftInput()

/** Allows screenshots of this screen ([can] true) or blocks them (the secure flag). */
fun Activity.canScreenShot(can: Boolean) {
    if (can) window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    else window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

@JvmName("canScreenShotOf")
fun canScreenShot(activity: Activity, can: Boolean) = activity.canScreenShot(can)

/** Whether the list is scrolled to its end. */
fun RecyclerView.isSlideToBottom(): Boolean =
    computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange()

@JvmName("isSlideToBottomOf")
fun isSlideToBottom(recyclerView: RecyclerView?): Boolean = recyclerView?.isSlideToBottom() == true

fun toastShort(message: CharSequence?) {
    if (!message.isNullOrEmpty()) Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
}
