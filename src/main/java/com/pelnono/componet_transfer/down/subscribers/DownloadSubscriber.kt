/*
 * Tracks one download task described by a DownLoadFileTable and passes subscriber and
 * byte-progress callbacks to a listener held through a SoftReference. onStart resets the counters
 * and sets state 0. When isShowLog is set, it also starts a one-second timer that works out the
 * speed and saves the table. onProgress updates readLength and fileSize, then posts notifyProgress
 * to the given Handler. onCompleted copies the cache file to savePath, sets state 5 and records
 * the file, while onError either hands the task to the manager or sets state 4, and each database
 * write runs on a new thread.
 */
package com.pelnono.componet_transfer.down.subscribers

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextUtils
import com.pelnono.base.extensions.copy
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.isFileExists
import com.pelnono.componet_transfer.db.DownloadedDb
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable
import com.pelnono.componet_transfer.down.exception.HttpTimeException
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import io.reactivex.schedulers.Schedulers
import app.progress.ProgressListener
import io.reactivex.Observable
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import rx.Subscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The Handler is the thread notifyProgress runs on, and bind can later replace both constructor
 * values.
 */
@SuppressLint("CheckResult")
class DownloadSubscriber<T>(downLoadFile: DownLoadFileTable, handler: Handler): Subscriber<T>(), ProgressListener {

    private var downLoadFile: DownLoadFileTable = downLoadFile

    //软引用结果回调
    private lateinit var mSubscriberOnNextListener: SoftReference<HttpDownOnNextListener>


    private var handler: Handler

    /**
     * True from onStart until stopProgressTimer, and updateSpeed does nothing while it is false.
     */
    private var running:Boolean = false
    /**
     * Sum of every bytesRead reported to onProgress, except the -1 end marker.
     */
    private var totalBytesRead:Long = 0
    /**
     * totalBytesRead at the previous timer tick, so the difference over one 1000 ms tick is bytes
     * per second.
     */
    private var bytesAtLastTick:Long = 0
    private var speedText: String = ""
    /**
     * Disposable of the interval timer, where null means no timer runs, so startProgressTimer
     * never starts a second one.
     */
    private var subscription : Disposable ?= null

    /**
     * If the table has no listener, mSubscriberOnNextListener stays uninitialized, and Kotlin
     * throws on any later read until bind supplies one.
     */
    init {
        downLoadFile.listener?.let { listener ->
            mSubscriberOnNextListener = SoftReference(listener)
        }
        this.handler = handler
    }

    /**
     * Negative input counts as 0, and division is integer: 2,000,000 B/s gives 1 MB/s, and 1536
     * gives 1 KB/s.
     */
    private fun formatSpeed(bytesPerSecond: Long): String {
        val s = if (bytesPerSecond < 0) 0 else bytesPerSecond
        return when {
            s in 0..1023 -> "$s B/s"
            s in 1024..1048575 -> "${s / 1024} KB/s"
            // At 1073741824 B/s and above, the result is an empty string.
            s in 1048576..1073741823 -> "${s / 1048576} MB/s"
            else -> ""
        }
    }

    /**
     * A record is written only when downLoadPathSuffix is non-null, and a null savePath is stored
     * as an empty string.
     */
    private fun saveDownloadedFiles(downLoadFileTable: DownLoadFileTable) {
        val downLoadedFilesTable = downLoadFileTable.downLoadPathSuffix?.let {
            DownLoadedFilesTable(it, downLoadFileTable.savePath ?: "")
        }
        downLoadedFilesTable?.let { file ->
            thread {
                DownloadedDb.instance().downLoadedFilesDao().saveOrInsert(file)
            }
        }
    }

    /**
     * Without isShowLog no timer runs, so speedText stays empty and the table is not saved once a
     * second.
     */
    private fun startProgressTimer() {
        if (subscription == null) {
            if (downLoadFile.isShowLog) {
                Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Storing the Disposable on subscribe, before the first tick, lets
                        // stopProgressTimer cancel the timer.
                        setSubscription(it)
                    }
                    .subscribe {
                        updateSpeed(it)
                    }
            }
        }
    }

    private fun setSubscription(c: Disposable) {
        subscription = c
    }

    /**
     * Each tick stamps updateTime, saves the table on a new thread, and then turns the bytes since
     * the last tick into speedText.
     */
    private fun updateSpeed(t: Long) {
        if (running) {
            downLoadFile.updateTime = System.currentTimeMillis()
            thread {
                TransferDb.instance().downLoadFileDao()
                    .saveOrInsert(downLoadFile)
            }
            speedText = formatSpeed(totalBytesRead - bytesAtLastTick)
            bytesAtLastTick = totalBytesRead
        }

    }


    private fun notifyProgress(bytesRead: Long) {
        // States 2 to 5 only stop the timer and never reset the state to 1, so progress handled
        // after the task ended (4 failed, 5 finished) leaves it as it ended.
        if (downLoadFile.downState in 2..5) {
            stopProgressTimer()
        } else {
            downLoadFile.downState = 1
            // A bytesRead of -1 ends the stream, so the timer stops while the last progress is
            // still reported.
            if (bytesRead == -1L) {
                stopProgressTimer()
            }
            // If the listener has been garbage-collected, no progress is reported.
            mSubscriberOnNextListener.get()?.apply {
                updateProgress(downLoadFile!!.readLength, downLoadFile!!.fileSize, speedText)
            } ?: kotlin.run {
                return
            }
        }

    }

    /**
     * Runs on the caller's thread, and only notifyProgress is moved to the Handler's thread.
     */
    override fun onProgress(currentBytesConut: Long, totalBytesCount: Long, bytesRead: Long) {
        val saveCachePath = downLoadFile.saveCachePath
        if (!TextUtils.isEmpty(saveCachePath)) {
            // A cache path that is set but whose file is gone fails the task, stops the timer and
            // unsubscribes before any counters change.
            if (!saveCachePath.isFileExists()) {
                onError(Throwable("源文件被删除"))
                stopProgressTimer()
                unsubscribe()
                return
            }
        }

        var tempSize = currentBytesConut
        // When the stored size is larger than the reported total, the gap counts as already read.
        // For example, fileSize 1000, total 600 and current 100 give readLength 500.
        if (downLoadFile.fileSize > totalBytesCount) {
            tempSize += (downLoadFile.fileSize - totalBytesCount)
        } else {
            downLoadFile.fileSize = totalBytesCount
        }
        if (bytesRead != -1L) {
            totalBytesRead += bytesRead
        }
        downLoadFile.apply {
            readLength = tempSize
        }
        handler.post {
            notifyProgress(bytesRead)
        }

    }


    /**
     * Replaces the task and handler, but keeps the old listener when the new table has none.
     */
    fun bind(downLoadFile: DownLoadFileTable, handler: Handler) {
        downLoadFile.listener?.let {
            mSubscriberOnNextListener = SoftReference(it)
        }
        this.downLoadFile = downLoadFile
        this.handler = handler
    }

    /**
     * 关闭计时器
     */
    fun stopProgressTimer() {
        // Calling this more than once is harmless, because the disposal check and the null reset
        // make later calls do nothing.
        if (subscription != null) {
            if (!subscription!!.isDisposed) {
                subscription!!.dispose()
            }
        }
        subscription = null
        running = false
    }

    override fun onCompleted() {
        // Stops the timer and removes the task from the manager before it is marked finished (5).
        stopProgressTimer()
        DownLoadFileManager.getInstance().removeTask(downLoadFile)
        downLoadFile.downState = 5
        downLoadFile.updateTime = System.currentTimeMillis()

        val saveCachePath = downLoadFile.saveCachePath
        if (saveCachePath != null) {
            copy(
                saveCachePath,
                downLoadFile!!.savePath ?: "",
                false
            )
            // The cache file is deleted only after it has been copied to savePath.
            deleteFile(saveCachePath)
        }
        mSubscriberOnNextListener.get()?.apply {
            onComplete()
        }

        if (downLoadFile.isShowLog) {
            thread {
                TransferDb.instance().downLoadFileDao()
                    .saveOrInsert(downLoadFile)
            }
        }
        // The downloaded-files record is written whether or not isShowLog is set.
        saveDownloadedFiles(downLoadFile)
    }

    override fun onError(e: Throwable) {
        stopProgressTimer()

        if (e is HttpTimeException && e.code == 65817) {
            // Only this code is passed to the manager. Any other error, another HttpTimeException
            // too, fails the task.
            DownLoadFileManager.getInstance().handleTimeout(downLoadFile)
        }else{
            // The listener hears of the error before the task is removed and marked failed (4).
            mSubscriberOnNextListener.get()?.apply {
                onError(e)
            }
            DownLoadFileManager.getInstance().removeTask(downLoadFile)
            downLoadFile.downState = 4
            downLoadFile.updateTime = System.currentTimeMillis()
            if (downLoadFile.isShowLog) {
                thread {
                    TransferDb.instance().downLoadFileDao()
                        .saveOrInsert(downLoadFile)
                }
            }
        }

    }

    override fun onNext(t: T) {
        // Null items are not forwarded to the listener.
        t?.apply {
            mSubscriberOnNextListener.get()?.apply {
                onNext(t)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        running = true
        // Counters are reset before the timer starts, so the first tick measures only this run.
        totalBytesRead = 0
        bytesAtLastTick = 0
        speedText = ""

        startProgressTimer()

        mSubscriberOnNextListener.get()?.apply {
            onStart()
        }
        // State 0 is set after the listener's onStart call.
        downLoadFile.downState = 0
        downLoadFile.updateTime = System.currentTimeMillis()
        if (downLoadFile.isShowLog) {
            thread {
                TransferDb.instance().downLoadFileDao()
                    .saveOrInsert(downLoadFile)
            }
        }
    }


}
