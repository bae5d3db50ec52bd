package com.pelnono.componet_transfer.down.manager

import android.os.Handler
import android.os.Looper
import app.download.RangeDownloadApi
import com.pelnono.base.App
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.exception.HttpTimeException
import com.pelnono.componet_transfer.down.listener.DownloadProgressInterceptor
import com.pelnono.componet_transfer.down.subscribers.DownloadSubscriber
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap

/**
 * 断点下载: each DownLoadFileTable is fetched from its readLength on (a RANGE request) into its
 * cache path (or its save path when it has none); its DownloadSubscriber reports progress,
 * completion and errors to the table's listener on the main thread. A running task stays in the
 * manager until it completes, fails, is paused or removed.
 */
class DownLoadFileManager private constructor() {

    private val subscribers = ConcurrentHashMap<DownLoadFileTable, DownloadSubscriber<Any>>()
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        val instance: DownLoadFileManager by lazy { DownLoadFileManager() }

        @JvmName("obtain")
        fun getInstance(): DownLoadFileManager = instance

        /** A read that stalls this long fails with a timeout, which the manager resumes. */
        private const val TIMEOUT_CODE = 65817
    }

    /** Starts (or resumes from readLength) the download of [info]; a running one only takes the table's listener. */
    fun startDown(info: DownLoadFileTable?) {
        info ?: return
        subscribers[info]?.let {
            it.bind(info, handler)
            return
        }
        val subscriber = DownloadSubscriber<Any>(info, handler)
        subscribers[info] = subscriber
        val service = Retrofit.Builder()
            .baseUrl(App.instance.httpManager.retrofit.baseUrl())
            .client(OkHttpClient.Builder().addInterceptor(DownloadProgressInterceptor(subscriber)).build())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(RangeDownloadApi::class.java)
        info.service = service
        service.downloadRange("bytes=${info.readLength}-", info.downLoadFilePath ?: "")
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .map<Any> { body ->
                writeCache(body, File(info.saveCachePath ?: info.savePath ?: ""), info)
                info
            }
            .observeOn(Schedulers.from { handler.post(it) })
            .subscribe(subscriber)
    }

    fun startDownload(info: DownLoadFileTable?) = startDown(info)

    fun startDownLoad(info: DownLoadFileTable?) = startDown(info)

    private fun writeCache(body: ResponseBody, file: File, info: DownLoadFileTable) {
        try {
            file.parentFile?.mkdirs()
            RandomAccessFile(file, "rw").use { out ->
                out.seek(info.readLength)
                body.byteStream().use { input ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val len = input.read(buffer)
                        if (len == -1) break
                        out.write(buffer, 0, len)
                    }
                }
            }
        } catch (e: SocketTimeoutException) {
            throw HttpTimeException(TIMEOUT_CODE, e.message)
        }
    }

    /** The tasks running now. */
    fun getDownLoadingList(): List<DownLoadFileTable> = ArrayList(subscribers.keys)

    /** Hands a running task its table's new listener. */
    fun updateDownLoad(info: DownLoadFileTable) {
        subscribers[info]?.bind(info, handler)
    }

    /** Stops a running task where it is (state 2) and tells its listener. */
    fun pause(info: DownLoadFileTable) {
        val subscriber = subscribers.remove(info) ?: return
        subscriber.stopProgressTimer()
        subscriber.unsubscribe()
        info.downState = 2
        info.listener?.onPause()
    }

    fun pauseAll() {
        subscribers.keys.toList().forEach { pause(it) }
    }

    /** Stops and drops a task; true when it was running. */
    fun remove(info: DownLoadFileTable): Boolean {
        val subscriber = subscribers.remove(info) ?: return false
        subscriber.stopProgressTimer()
        subscriber.unsubscribe()
        return true
    }

    fun removeAll() {
        subscribers.keys.toList().forEach { remove(it) }
    }

    /** A finished or failed task leaves the manager. */
    fun removeTask(info: DownLoadFileTable) {
        subscribers.remove(info)
    }

    /** A timed-out task starts again from the bytes it already holds. */
    fun handleTimeout(info: DownLoadFileTable) {
        subscribers.remove(info)
        startDown(info)
    }
}

/**
 * Downloads [url] whole into [dir]/[name] on the calling thread and returns that file. On a
 * failure the file is left out and the caller finds none there.
 */
fun DownLoadFileManager.downloadFile(url: String, dir: String, name: String): File {
    val file = File(dir, name)
    try {
        file.parentFile?.mkdirs()
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body()
            if (!response.isSuccessful || body == null) throw IOException("download failed: ${response.code()}")
            file.outputStream().use { body.byteStream().copyTo(it) }
        }
    } catch (e: IOException) {
        file.delete()
    }
    return file
}
