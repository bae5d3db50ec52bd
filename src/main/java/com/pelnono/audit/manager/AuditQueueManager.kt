/*
 * Runs local content audits on image, video and audio files and keeps their results in IllegalDb,
 * keyed by md5. Files are handled in one of two ways. Queued files go into waitAuditList through
 * addToWaitList or loadUnfinishedTasks, and initAuditModel downloads the audit model before
 * auditNext audits the head on a background Flowable. saveAuditResult then writes the result back
 * and starts the next file. Direct calls go through submitAudit and auditTableCallback and hand
 * the result to a callback. The shared isAuditing flag keeps one queued audit running at a time,
 * and each queued completion path clears it and calls initAuditModel again.
 */
package com.pelnono.audit.manager

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import com.pelnono.audit.R
import com.pelnono.audit.db.IllegalDb
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.RomUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.hugou.ndk.AuditModule
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.hugou.ndk.audit.AudioAuditor
import com.pelnono.work.zenrezo.db.table.ResourceTable
import audit.entity.AuditEntity
import org.greenrobot.eventbus.EventBus
import io.reactivex.Flowable
import app.logging.Logger
import app.opus.OpusRecorder
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread

class AuditQueueManager {

    private val tag = "sgl"
    /**
     * Pending rows in insertion order: auditNext always takes index 0.
     */
    private val waitAuditList = ArrayList<IllegalTable>()
    /**
     * True while one queued item is being audited. It is cleared on success, on error, when the
     * stored row has vanished, and by clearQueue and loadUnfinishedTasks.
     */
    private var isAuditing = false
    private var downloadViewModel = MediaFileDownloadViewModel()

    companion object {
        val instance = SingletonHolder.holder
    }

    /**
     * Holder for the one shared instance; all queue state lives in it.
     */
    private object SingletonHolder {
        val holder = AuditQueueManager()
    }

    /**
     * Warns and returns true for results of 3 or more; for example, 3 warns and 2 passes.
     */
    private fun warnIfBlocked(auditResult: Int): Boolean {
        if (auditResult >= 3) {
            ToastUtils.warn(R.string.audit_result_warn_tip)
            return true
        }
        return false
    }

    /**
     * A stored row whose result is missing or still needs auditing triggers an audit. Otherwise
     * the stored result is copied onto illegalTable and returned at once. A failed query also
     * falls back to auditing.
     */
    private fun queryAndAudit(
        md5: String?,
        isAddAuditTask: Boolean,
        illegalTable: IllegalTable,
        onResponse: ((IllegalTable?) -> Unit)?,
    ) {
        roomIoMain(queryRoom = { IllegalDb.instance().illegalTableDao().findByMd5(md5) }, success = {
            if (needsAudit(it?.auditResult)) {
                dispatchAudit(isAddAuditTask, illegalTable, onResponse)
            } else {
                it?.auditResult?.let { stored -> illegalTable.auditResult = stored }
                onResponse?.invoke(illegalTable)
            }
        }, error = {
            dispatchAudit(isAddAuditTask, illegalTable, onResponse)
        })
    }

    fun isSupportedMime(mime: String?): Boolean = getMimeAuditType(mime) > -1

    /**
     * Null, empty or "-1" means there is no usable result: "3" skips the audit, while "-1" audits
     * again.
     */
    fun needsAudit(auditResult: String?): Boolean =
        TextUtils.isEmpty(auditResult) || "-1" == auditResult

    fun loadUnfinishedTasks() {
        // Reset first so a flag left by an interrupted audit cannot block auditNext.
        isAuditing = false
        roomIoMain(queryRoom = {
            IllegalDb.instance().illegalTableDao()
                .findByFinish(false)
        }, success = { models ->
            if (models.isNotEmpty()) {
                waitAuditList.clear()
                waitAuditList.addAll(models)
                initAuditModel()
            }
        })
    }

    /**
     * Audits the image synchronously on the calling thread.
     */
    fun isAvatarSafe(avatarPath: String): Boolean = !warnIfBlocked(auditFile(avatarPath, 2))
    /**
     * Both download callbacks call auditNext, so the queue advances even when the model download
     * fails. This is the single path that advances the queue.
     */
    private fun initAuditModel() {
        downloadViewModel.downloadModels(
            null,
            null,
            arrayListOf(ModelManager.audit_module),
            {
                auditNext()
            }, {
                auditNext()
            }
        )
    }

    private fun auditNext() {
        Logger.logWarn(tag, "开始审计========")
        // The flag is set before the background work starts, so a second call cannot take another
        // item meanwhile.
        if (isAuditing || waitAuditList.isEmpty()) {
            return
        }
        isAuditing = true
        val table = waitAuditList[0]
        waitAuditList.removeAt(0)
        auditInBackground(table)
    }

    fun addToWaitList(illegalTable: IllegalTable) {
        // Uses IllegalTable's equals; rows already audited or only stored in the database are not
        // checked.
        if (waitAuditList.contains(illegalTable)) {
            return
        }
        // Persisted on its own thread; the in-memory add below does not wait for the insert.
        thread {
            IllegalDb.instance().illegalTableDao().insert(illegalTable)
        }
        waitAuditList.add(illegalTable)
        Logger.logWarn(tag, illegalTable.toString())
        initAuditModel()
    }

    /** Queues a stored drive resource for the audit: its md5, its file on the server and here (the audit reads [localPath]), its kind. */
    fun addAudit(res: ResourceTable, localPath: String?) {
        addToWaitList(IllegalTable().apply {
            md5 = res.md5 ?: ""
            httpPath = res.location
            this.localPath = localPath
            mimeType = getMimeAuditType(res.mime)
        })
    }

    /**
     * Blocks while it decodes and audits the file. auditType follows getMimeAuditType (1 video, 2
     * image, 3 audio), and any other type returns -1.
     */
    fun auditFile(filePath: String, auditType: Int, md5: String = ""): Int {
        // When the stored SDK status is -1, the device is reported and 2 is returned without
        // auditing; 2 is below warnIfBlocked's threshold.
        if (-1 == App.instance.mmkv.decodeInt("yhsdkinitstatus")) {
            App.instance.reportError(Throwable("设备不支持 yhsdk${RomUtils.getRomInfo()}"), sceneTag = 10001)
            return 2
        }

        when (auditType) {
            2 -> {
                return AuditModule.AuditImage(BitmapFactory.decodeFile(filePath))
            }

            1 -> {
                // Uses the given md5 and hashes the file only when md5 is empty.
                return AuditModule.AuditVideo(
                    filePath,
                    if (TextUtils.isEmpty(md5)) getFileMD5ToString(filePath) else md5
                )
            }

            3 -> {
                Logger.logWarn(tag, "开始音频鉴黄")
                StoragePaths.audioCacheDir().createOrExistsDir()
                // Audio is first decoded to a temporary wav in the audio cache directory, named by
                // server time.
                val wavePath = StoragePaths.audioCacheDir() + App.instance.serverTime + ".wav"
                val opusRecorder = OpusRecorder.createInstance()
                opusRecorder.decodeToPcm(
                    filePath,
                    wavePath,
                    null
                )
                Logger.logWarn(tag, "isExist=====${wavePath.isExit()}")
                val audioAuditor = AudioAuditor(md5)
                val auditWaveFile = audioAuditor.auditWaveFile(wavePath, md5)
                audioAuditor.release()
                // The temporary wav is removed unless it is the input file itself.
                if (wavePath != filePath) {
                    wavePath.delete()
                }
                Logger.logWarn(tag, "result=====$auditWaveFile")
                return auditWaveFile
            }
        }

        return -1
    }

    /**
     * Audits one row outside the queue and ignores isAuditing. It marks the row finished, stores
     * it on a separate thread and hands it to onResponse. No error callback is passed.
     */
    fun auditTableCallback(illegalTable: IllegalTable, onResponse: (IllegalTable?) -> Unit) {
        roomIoMain(queryRoom = {
            auditFile(
                illegalTable.localPath ?: "",
                illegalTable.mimeType,
                illegalTable.md5 ?: ""
            )
        }, success = {
            Logger.logWarn(tag, "本地建黄结果通知服务端:$it")
            illegalTable.auditResult = it.toString()
            illegalTable.isFinish = true
            thread {
                IllegalDb.instance().illegalTableDao().insert(illegalTable)
            }
            onResponse(illegalTable)
        })
    }

    @SuppressLint("CheckResult")
    private fun auditInBackground(model: IllegalTable) {
        // auditFile runs on the io scheduler; the result or error arrives on the main thread,
        // where the flag is reset.
        Flowable
            .just(model).map {
                auditAndMark(it)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                onAuditFinished(it)
            }, {
                Logger.logWarn(tag, "audit error: ${it.message}")
                // Moving on keeps one bad file from stalling the queue; the stored row is not
                // updated.
                isAuditing = false
                initAuditModel()
            })
    }

    /**
     * Mutates and returns the same object; isFinish is set only after auditFile returns.
     */
    private fun auditAndMark(illegalTable: IllegalTable): IllegalTable {
        val path = illegalTable.localPath ?: ""
        val mimeType = illegalTable.mimeType
        val md5 = illegalTable.md5
        illegalTable.auditResult = auditFile(path, mimeType, md5 ?: "").toString()
        illegalTable.isFinish = true
        return illegalTable
    }

    private fun onAuditFinished(resultModel: IllegalTable) {
        saveAuditResult(resultModel)
    }

    private fun saveAuditResult(model: IllegalTable) {
        // The result goes onto the row re-read by md5, so isComeToGetIt and isPost, set meanwhile
        // by fetchAuditResult, are kept.
        roomIoMain(queryRoom = {
            IllegalDb.instance().illegalTableDao().findByMd5(model.md5)
        }, success = {
            if (it == null) {
                // No stored row: the result is dropped and the queue advances.
                isAuditing = false
                initAuditModel()
                return@roomIoMain
            }
            it.auditResult = model.auditResult
            it.isFinish = true
            if (it.isComeToGetIt && it.isPost) {
                val auditEntity = AuditEntity()
                auditEntity.md5 = it.md5
                auditEntity.auditResult = it.auditResult
                EventBus.getDefault().post(auditEntity)
            }
            thread {
                IllegalDb.instance().illegalTableDao().insert(it)
            }
            isAuditing = false
            initAuditModel()
        })
    }

    private fun auditAndRespond(
        illegalTable: IllegalTable,
        onResponse: ((IllegalTable?) -> Unit)?,
    ) {
        // onResponse gets the original object, which auditTableCallback has already updated in
        // place.
        auditTableCallback(illegalTable) { onResponse?.invoke(illegalTable) }
    }

    fun submitAudit(
        filePath: String?, md5: String?, fileMime: String?,
        auditResult: String?, isAddAuditTask: Boolean = false, onResponse: ((IllegalTable?) -> Unit)?,
    ) {
        // Each path below calls onResponse exactly once in this method or later, except when the
        // table is queued.
        val x = getMimeAuditType(fileMime)
        val table = IllegalTable().apply {
            localPath = filePath
            this.md5 = md5 ?: ""
            mimeType = x
        }
        if (needsAudit(auditResult)) {
            if (isSupportedMime(fileMime)) {
                queryAndAudit(md5, isAddAuditTask, table, onResponse)
            } else {
                // "-1" marks the file as not audited, which needsAudit recognises.
                table.auditResult = "-1"
                onResponse?.invoke(table)
            }
        } else {
            // needsAudit returned false, so auditResult is neither null nor empty and !! cannot
            // fail.
            table.auditResult = auditResult!!
            onResponse?.invoke(table)
            thread {
                IllegalDb.instance().illegalTableDao().insert(table)
            }
        }
    }

    private fun dispatchAudit(
        isAddAuditTask: Boolean,
        illegalTable: IllegalTable,
        onResponse: ((IllegalTable?) -> Unit)?,
    ) {
        // Queued tasks never call onResponse; the direct path calls it after the download, whether
        // the download succeeds or fails.
        if (isAddAuditTask) {
            addToWaitList(illegalTable)
        } else {
            downloadViewModel.downloadModels(
                null,
                null,
                arrayListOf(ModelManager.audit_module),
                { auditAndRespond(illegalTable, onResponse) }, { auditAndRespond(illegalTable, onResponse) })
        }
    }

    /**
     * An audit already running still finishes and saves its result through saveAuditResult.
     */
    fun clearQueue() {
        isAuditing = false
        waitAuditList.clear()
    }

    /**
     * Queries on the calling thread. Setting both flags makes a later audit finish post an
     * AuditEntity. Returns null when no row exists.
     */
    fun fetchAuditResult(md5: String?): String? {
        val illegalTable = IllegalDb.instance().illegalTableDao().findByMd5(md5)
        illegalTable?.isComeToGetIt = true
        illegalTable?.isPost = true
        if (illegalTable != null) {
            IllegalDb.instance().illegalTableDao().insert(illegalTable)
        }
        Logger.logWarn(tag, "添加资源成功后：鉴黄结果====${illegalTable?.auditResult}")
        return illegalTable?.auditResult
    }

    // 上传成功后，添加资源时：鉴黄结果
    fun saveRemoteAuditResult(md5: String?, netUrl: String?): String? {
        // A missing row is created so a later audit result has a row to land on. isPost stays
        // unset here, so no event is posted for it.
        var illegalTable = IllegalDb.instance().illegalTableDao().findByMd5(md5)
        if (illegalTable == null) {
            illegalTable = IllegalTable()
        }
        illegalTable.md5 = md5 ?: ""
        illegalTable.isComeToGetIt = true
        illegalTable.httpPath = netUrl

        IllegalDb.instance().illegalTableDao().insert(illegalTable)
        Logger.logWarn(tag, "上传成功后，添加资源时：鉴黄结果====${illegalTable.auditResult}")
        return illegalTable.auditResult
    }


    /**
     * Matches by prefix: "video/mp4" gives 1 and "image/png" gives 2. "audio/mpeg" or exactly
     * "application/ogg" gives 3. Null or "text/plain" gives -1.
     */
    fun getMimeAuditType(mime: String?): Int {
        if (mime == null) {
            return -1
        }
        if (mime.startsWith("video")) {
            return 1
        } else if (mime.startsWith("image")) {
            return 2
        } else if (mime.startsWith("audio") || mime == "application/ogg") {
            return 3
        }
        return -1
    }

    fun getTag() = tag

}
