package com.pelnono.base.utils

import android.media.MediaMetadataRetriever
import com.pelnono.base.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Time on the server's clock (local time corrected by App.diffTime), and the app's date formats. */
class TimeUtil private constructor() {
    val serverTime: Long
        get() = App.instance.getServerTime()

    @JvmName("serverTimeOf")
    fun getServerTime(): Long = serverTime

    /** [millis] in [pattern]; null gives an empty string. */
    fun getFormatTime(millis: Long?, pattern: String): String =
        if (millis == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** Date and time, e.g. 2024-03-05 14:07. */
    fun getFormatTime1(millis: Long?): String = getFormatTime(millis, "yyyy-MM-dd HH:mm")

    /** Date, e.g. 2024-03-05. */
    fun getFormatTime2(millis: Long?): String = getFormatTime(millis, "yyyy-MM-dd")

    /** A registration time as a date, e.g. 2024-03-05. */
    fun convert(millis: Long): String = getFormatTime2(millis)

    /** Year and month, e.g. 2024-03. */
    fun getFormatTime3(millis: Long?): String = getFormatTime(millis, "yyyy-MM")

    /** One week in milliseconds. */
    fun getWeekInMillis(): Long = 7L * 24 * 60 * 60 * 1000

    /** [date] written in [pattern] as milliseconds; 0 when it does not parse. */
    fun dateToStamp(date: String?, pattern: String): Long = try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(date ?: "")?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

    /** [millis] as the server writes dates, yyyy-MM-dd'T'HH:mm:ss in UTC. */
    fun dealDateFormatNormal(millis: Long): String =
        SimpleDateFormat(SERVER_DATE, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    /** A date the server's way (yyyy-MM-dd'T'HH:mm:ss, UTC) as milliseconds; 0 when it does not parse. */
    fun dealDateFormat(date: String?): Long = try {
        SimpleDateFormat(SERVER_DATE, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date ?: "")?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

    /** A duration in milliseconds as H:mm:ss, or mm:ss under an hour. */
    fun ms2HMS(millis: Long): String {
        val total = millis / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
    }

    /** The length of the video at [path] in milliseconds, 0 when it cannot be read. */
    fun getVideoDuration(path: String?): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    companion object {
        private val INSTANCE by lazy { TimeUtil() }

        private const val SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss"

        val instance: TimeUtil
            @JvmName("instanceValue") get() = INSTANCE

        @JvmStatic
        fun getInstance(): TimeUtil = INSTANCE
    }
}
