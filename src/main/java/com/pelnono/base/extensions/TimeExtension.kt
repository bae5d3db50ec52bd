/*
 * Date-format helpers plus a timer: getDateFormat reuses one SimpleDateFormat per thread, the
 * other format functions build on it, and timeing measures its block only when App reports a
 * develop build.
 */
package com.pelnono.base.extensions

import android.util.Log
import androidx.annotation.NonNull
import com.pelnono.base.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Since SimpleDateFormat is not thread-safe, each thread gets its own; a later call on that thread
 * re-patterns an instance already returned.
 */
private val SDF_THREAD_LOCAL = ThreadLocal<SimpleDateFormat>()


/**
 * 获取指定pattern的sdf
 *
 * @param pattern 时间样式
 */
fun getDateFormat(pattern: String): SimpleDateFormat {
    val local = SDF_THREAD_LOCAL
    var simpleDateFormat = local.get()
    if (simpleDateFormat == null) {
        // Locale is taken once per thread; later calls only apply the pattern.
        simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        local.set(simpleDateFormat)
    } else {
        simpleDateFormat.applyPattern(pattern)
    }
    return simpleDateFormat
}

/**
 * 获取默认sdf
 *
 */
fun getDefaultFormat(): SimpleDateFormat? {
    return getDateFormat("yyyy-MM-dd HH:mm:ss")
}

/**
 * 获取默认日期字符串
 *
 */
fun getNowString(): String? {
    return millis2String(System.currentTimeMillis(), getDefaultFormat())
}


/**
 * 将毫秒转化为指定日期格式字符串
 *
 * @param millis 毫秒
 * @param format sdf
 * @return 日期字符串
 */
fun millis2String(millis: Long, @NonNull format: SimpleDateFormat?): String? {
    if (format != null) {
        return format.format(Date(millis))
    }
    return null
}

/**
 * 计时
 * @param label
 * @param block
 * @return result
 */
fun <T> timeing(label: String = "", block: () -> T): T{
    var result : T
    if (App.getInstance().isDevelop){
        val time0 =System.currentTimeMillis()
        result = block.invoke()
        val time1 = System.currentTimeMillis()
        val diffTime = time1-time0
        ("label:$label duration："+diffTime+" ms").printMsg("方法耗时=>",if (diffTime>=100L){
            Log.WARN
        }else{
            Log.VERBOSE
        })
    }else{
        result = block.invoke()
    }
    return result
}
