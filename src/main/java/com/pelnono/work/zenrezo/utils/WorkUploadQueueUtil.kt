/*
 * Runs a process-wide queue of file uploads, one transfer at a time, and keeps each item's numeric
 * state (0 queued, 1 transferring, 2 paused, 3 failed, 4 added) in the upload table. A request
 * goes from addUpload, startAll or onNetworkChanged through checkNetworkAndUpload, which checks
 * connectivity and may ask for confirmation off Wi-Fi, then to startUploadTask, which hands a
 * FileEntity to UploadFileManager. The returned id goes to uploadFile: video first gets a
 * thumbnail uploaded, then addResource registers the resource, saves state 4 and calls uploadNext.
 * currentUploadModel, isUploading, uploadDataList and the per-item UI listeners in listenerMap are
 * shared by all paths, and two one-second timers save progress and compute speed.
 */
package com.pelnono.work.zenrezo.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import app.upload.UploadApi
import app.logging.Logger
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.getFileMD5
import com.pelnono.base.extensions.getFileNameNoExtension
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.thirdlib.lubancompress.Luban
import com.pelnono.thirdlib.lubancompress.OnCompressListener
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.model.param.QuestionResParams
import file.storage.DrivePaths
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.disposables.Disposable

class WorkUploadQueueUtil {

    /**
     * True from the moment startUploadTask picks an item until pause, error, removal or
     * onComplete; while true, startUploadTask only marks the item through resumeUpload instead of
     * starting a second transfer.
     */
    private var isUploading = false
    /**
     * The item being transferred, or null when idle; pauseUpload and startAll branch on it,
     * addResource compares it by identity (===) and removeUpload by equality (==).
     */
    private var currentUploadModel: UploadFileTable? = null
    /**
     * Once the user confirms the metered-network dialog, later uploads skip the prompt until
     * clearQueue resets this.
     */
    private var trafficAllowed = false

    /**
     * Holds the one-second progress-saving timer and progressDisposable the speed timer; null
     * means not running, so the listener starts a new one on the next progress event.
     */
    private var pollDisposable: Disposable? = null
    private var progressDisposable: Disposable? = null
    /**
     * calculateSpeed subtracts this from currentReadLength each tick; e.g. 300000 then 550000
     * bytes gives 250000 bytes for that second.
     */
    private var lastReadLength = 0L
    private var currentReadLength = 0L
    /**
     * Kept so checkTrafficThenRun can see it is showing and drop a second request instead of
     * stacking dialogs.
     */
    private var trafficDialog: CommonConfirmDialog? = null
    /**
     * List order decides which item uploadNext starts; getUploadDataList hands out this same list
     * and setUploadDataList replaces it.
     */
    private var uploadDataList = arrayListOf<UploadFileTable>()

    //上传任务对应的监听
    private var listenerMap = hashMapOf<Long, HttpDownOnNextListener>()
    /**
     * Written only by calculateSpeed; empty until the first timer tick.
     */
    private var speedText = ""

    /**
     * Does nothing but clear isUploading when there is no current item or it already reached state
     * 4. Otherwise the UI listener is told first, the item is saved as state 2, the transfer is
     * paused, both timers stop, and only with isStartNext is the next queued item started.
     */
    private fun pauseCurrentUpload(isStartNext: Boolean) {
        isUploading = false
        val current = currentUploadModel
        if (current != null && current.uploadState != 4) {
            //暂停在未上传成功的时候
            listenerMap[current.uploadId]?.onPause()
            current.uploadState = 2
            current.updateTime = App.instance.getServerTime()

            // The insert runs on its own thread and writes the object as it is when that thread
            // runs.
            thread {
                EnterpriseDb.instance().uploadFileDao().insert(current)
            }

            UploadFileManager.getInstance().pauseUpload(current.uploadId)
            cancelDisposables()
            currentUploadModel = null
            if (isStartNext) {
                uploadNext()
            }
        }
    }

    /**
     * With isRemove false the item stays in the list, which is how onUploadError keeps failed
     * items for a later retry.
     */
    private fun removeFromQueue(uploadModel: UploadFileTable, isRemove: Boolean) {
        isUploading = false
        if (isRemove) {
            uploadDataList.remove(uploadModel)
        }
    }

    /**
     * 上传下一个
     */
    private fun uploadNext() {
        // Starts only the first item in state 0 in list order; items in states 2, 3 or 4 are
        // skipped, and with none left the queue stays idle.
        Logger.logWarn("sgl", "开始上传下一个")
        currentUploadModel = null
        uploadDataList.forEach {
            if (it.uploadState == 0) {
                checkNetworkAndUpload(it)
                // Non-local return out of uploadNext, so at most one item is started per call.
                return
            }
        }
    }

    /**
     * A null model returns silently; with no connection an error toast shows and the item's state
     * is left as it was.
     */
    fun checkNetworkAndUpload(uploadModel: UploadFileTable?, isAddUploadTask: Boolean = false) {
        uploadModel ?: return
        if (!NetworkUtils.isConnected(App.instance.baseContext)) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }
        // The start may wait for the dialog's confirm button; if the user never confirms, nothing
        // runs and no state changes.
        checkTrafficThenRun(object : CommonCallBack {
            override fun callBack() {
                startUploadTask(uploadModel, isAddUploadTask)
            }
        })
    }

    private fun startUploadTask(uploadModel: UploadFileTable, isAddUploadTask: Boolean) {
        // The else branch is taken both when a transfer is running and when the list is empty;
        // either way no new transfer begins.
        if (!isUploading && uploadDataList.isNotEmpty()) {
            Logger.logWarn("sgl", "开始上传--------$uploadModel")
            // Set before the capacity check because onUploadError works on currentUploadModel and
            // returns early when it is null.
            currentUploadModel = uploadModel
            isUploading = true

            // E.g. a 50 MB file with 20 MB available shows both sizes in a toast and fails the
            // item to state 3.
            if (uploadModel.fileSize > WorkZenreZoUtils.getInstance().availableCapacity) {
                ToastUtils.warn(App.instance.baseContext.getString(R.string.capacity_not_enough_tip, byte2FitMemorySizeOfFavorites(uploadModel.fileSize), byte2FitMemorySizeOfFavorites(WorkZenreZoUtils.getInstance().availableCapacity)))
                onUploadError("")
                return
            }

            // A stored httpPath means an earlier attempt finished the transfer, so it is reused as
            // the id and only the registration steps run again.
            if (!TextUtils.isEmpty(currentUploadModel?.httpPath)) {
                //如果网络地址存在，则说明文件已上传
                uploadFile(currentUploadModel?.httpPath ?: "")
            } else {
                // addUpload passes true, so a newly added item keeps its state and its listener
                // gets no onStart here.
                if (!isAddUploadTask) {
                    uploadModel.uploadState = 0
                    listenerMap[uploadModel.uploadId]?.onStart()
                }
                Logger.logWarn("sgl", "组装数据调用上传检查接口")
                val entity = FileEntity()
                entity.filePath = currentUploadModel?.filePath
                entity.fileName = currentUploadModel?.fileName
                entity.fileSize = currentUploadModel?.fileSize ?: 0L
                entity.fileMime = currentUploadModel?.fileMime
                entity.md5 = currentUploadModel?.md5
                entity.auditResult = currentUploadModel?.auditResult
                // The wrapper forwards transfer events to this model and to the listener
                // registered for its uploadId.
                entity.httpDownOnNextListener = UploadProgressListener(currentUploadModel!!)
                entity.uploadId = currentUploadModel?.uploadId ?: 0L
                entity.isNeedAudit = true

                UploadFileManager.getInstance().uploadFile(entity, object : CommonCallback<UploadFileEntity> {
                    override fun onError(error: String) {
                        onUploadError(error)
                    }

                    override fun onSuccess(result: UploadFileEntity, method: String) {
                        // A success without an id is handled as a failure.
                        result.id?.let { uploadFile(it) } ?: run {
                            //为空时上传失败
                            onUploadError("")
                        }
                    }
                })
            }
        } else {
            resumeUpload(isAddUploadTask, uploadModel)
        }
    }

    /**
     * Takes the sync frame nearest time 0 as the thumbnail and writes it as a quality-100 JPEG
     * named by server time; a write failure fails the whole item.
     */
    private fun upLoadVideoThumb(netUrlId: String) {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(currentUploadModel?.filePath)
        val bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        mmr.release()
        // A video without a frame to take is added without a thumbnail, as other files are.
        bitmap ?: run {
            currentUploadModel?.let { addResource(it, netUrlId, "") }
            return
        }
        val fbd = DrivePaths
        createOrExistsDir(fbd.downloadDir)

        val f = File(fbd.downloadDir, "${App.instance.getServerTime()}.jpeg")
        // Clears any file with the same timestamp name before writing.
        deleteFile(f)

        try {
            FileOutputStream(f).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            onUploadError(e.message ?: "")
            return
        }

        // Compresses the JPEG; an empty result list falls back to the uncompressed file.
        Luban.with(App.instance.baseContext).load(f).ignoreBy(100).setCompressListener(object : OnCompressListener<File> {
            @SuppressLint("CheckResult")
            override fun onSuccess(list: List<File>) {
                var file = f
                if (list.isNotEmpty()) {
                    file = list[0]
                }

                //创建RequestBody，用于封装构建RequestBody
                val multiBuilder = MultipartBody.Builder()
                multiBuilder.setType(MultipartBody.FORM)
                val fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
                val fileName = file.name

                // Form fields link the thumbnail to the uploaded file's id, with the "_thum"
                // prefix name and the file's MD5, or an empty hash if that is null.
                multiBuilder.addFormDataPart("MasterFileId", netUrlId)
                multiBuilder.addFormDataPart("FileName", fileName)
                multiBuilder.addFormDataPart("PrefixName", "_thum")
                multiBuilder.addFormDataPart("Hash", getFileMD5(file) ?: "")
                multiBuilder.addFormDataPart("file", fileName, fileBody)
                val requestBody = multiBuilder.build()
                // The request runs on the io scheduler and results arrive on the main thread,
                // where currentUploadModel is read.
                UploadApi.uploadPrefixFile(requestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ response ->
                    delete(f)
                    // The icon name is netUrlId passed through getFileNameNoExtension with
                    // "_thum.jpeg" appended.
                    val iconName = "${netUrlId.getFileNameNoExtension()}_thum.jpeg"
                    currentUploadModel?.let {
                        addResource(it, netUrlId, iconName)
                    }
                }, { error ->
                    onUploadError(error?.message)
                })
                // Logged right after subscribing, before any response.
                Logger.logWarn("sgl", "======$netUrlId")
            }

            override fun onStart() {

            }

            override fun onError(e: Throwable) {
                onUploadError(e.message)
            }
        }).launch()
    }

    /**
     * Ignored when nothing is current. The item is dropped from UploadFileManager and set to 3 but
     * stays in the list, so uploadNext skips it while startAll, which resets every item to 0,
     * retries it. The save runs in a GlobalScope coroutine, then the timers stop and the next item
     * starts.
     */
    private fun onUploadError(error: String?) {
        Logger.logWarn("sgl", "uploadError=======上传失败")
        val current = currentUploadModel ?: return
        isUploading = false

        UploadFileManager.getInstance().removeUpload(current.uploadId)
        current.uploadState = 3
        current.updateTime = App.instance.getServerTime()

        removeFromQueue(current, false)
        listenerMap[current.uploadId]?.onError(Throwable(error))

        GlobalScope.launch {
            EnterpriseDb.instance().uploadFileDao().saveOrInsert(current)
        }

        cancelDisposables()
        uploadNext()
    }

    private fun uploadFile(netUrlId: String) {
        // Mime types starting with "video", e.g. "video/mp4", go through the thumbnail path;
        // everything else is added without an icon.
        if (!TextUtils.isEmpty(currentUploadModel?.fileMime) && currentUploadModel?.fileMime!!.startsWith("video")) {
            upLoadVideoThumb(netUrlId)
        } else {
            addResource(currentUploadModel!!, netUrlId, "")
        }
    }

    /**
     * 添加网络资源
     */
    private fun addResource(uploadModel: UploadFileTable, netUrl: String, icon: String) {
        // The parent is the assignment when assignmentRid is set, otherwise the folder; the same
        // choice decides which resources are fetched for name resolution.
        Logger.logWarn("sgl", "添加资源")
        val addResParams = QuestionResParams()
        addResParams.scopeId = WorkZenreZoStringUtils.getInstance().getCurrentUserScopeId()
        addResParams.mime = uploadModel.fileMime
        addResParams.ownerId = uploadModel.ownerId
        var parentRid = uploadModel.folderId
        if (!TextUtils.isEmpty(uploadModel.assignmentRid)) {
            parentRid = uploadModel.assignmentRid//任务ID
        }
        if (TextUtils.isEmpty(uploadModel.assignmentRid)) {
            addResParams.parentRid = uploadModel.folderId//父级文件夹ID
        } else {
            // With an assignment, parentRid is left unset and the assignment id and current user's
            // nickname are sent.
            addResParams.assignmentRid = uploadModel.assignmentRid
            addResParams.teacherName = App.instance.getUserInfo.nickName
        }
        addResParams.spaceId = uploadModel.spaceId
        addResParams.md5 = uploadModel.md5
        addResParams.hashId = uploadModel.hashId
        var fileName = uploadModel.fileName

        // The first block resolves the audit result and fetches the resources under parentRid, the
        // second gets that list as it, the third fails the item.
        roomIoMain({
            addResParams.auditResult = resolveAuditResult(uploadModel, netUrl)
            EnterpriseDb.instance().resourceDao().queryResByParentIdAndStatus(parentRid)
        }, {
            // resolveUniqueName gets the existing resources and the file name; its result is the
            // name sent.
            fileName = WorkZenreZoUtils.getInstance().resolveUniqueName(it, fileName, false)
            addResParams.name = fileName
            addResParams.icon = icon
            addResParams.type = 1
            addResParams.size = uploadModel.fileSize
            addResParams.location = netUrl
            WorkZenreZoUtils.getInstance().addResource(addResParams, AuditQueueManager.instance.isSupportedMime(uploadModel.fileMime), false, object : CommonCallBack {
                override fun callBack() {
                    // State 4 and httpPath are written to the uploaded model and saved, so a retry
                    // of this item skips the transfer.
                    uploadModel.updateTime = App.instance.getServerTime()
                    uploadModel.uploadState = 4
                    uploadModel.httpPath = netUrl
                    UploadFileManager.getInstance().removeUpload(uploadModel.uploadId)
                    // The queue is updated only after state 4 is saved.
                    roomIoMain({
                        EnterpriseDb.instance().uploadFileDao().saveOrInsert(uploadModel)
                    }, {
                        val current = uploadModel
                        // A model that is no longer current is only taken off the list, leaving
                        // isUploading, the timers and the running item alone.
                        val isCurrent = current === currentUploadModel
                        if (isCurrent) {
                            removeFromQueue(current, true)
                        } else {
                            uploadDataList.remove(current)
                        }
                        // Fetched before removal so onComplete still reaches the listener.
                        val listener = listenerMap[current.uploadId]
                        removeListener(current.uploadId)
                        listener?.onComplete()
                        if (isCurrent) {
                            cancelDisposables()
                            uploadNext()
                        }
                    })
                }
            }, uploadModel.filePath)
        }, {
            Logger.logWarn("添加资源查询鉴黄报错，导致无法添加支援")
            onUploadError("")
        })
    }

    /**
     * 检查网络并上传
     */
    private fun checkTrafficThenRun(back: CommonCallBack?) {
        // While a dialog is showing the request is dropped, not queued.
        if (trafficDialog?.isShowing == true) {
            return
        }
        val activity = AppManager.instance().getTopActivity()
        // No top activity, Wi-Fi, or earlier consent runs the callback at once; otherwise only the
        // confirm button runs it and sets trafficAllowed.
        if (activity != null && !trafficAllowed && !NetworkUtils.isWifiConnected(activity)) {
            trafficDialog = CommonConfirmDialog(activity)
            trafficDialog?.setData(R.string.traffic_upload_tip)
            trafficDialog?.setSureResponse {
                trafficAllowed = true
                back?.callBack()
            }
            trafficDialog?.show()
        } else {
            back?.callBack()
        }
    }

    /**
     * Starts no transfer: for a user-triggered start it marks the item 0 and calls onStart, so
     * uploadNext can pick it after the running item ends.
     */
    private fun resumeUpload(isAddUploadTask: Boolean, uploadModel: UploadFileTable) {
        Logger.logWarn("sgl", "有正在上传的isAddUploadTask=$isAddUploadTask")
        if (isAddUploadTask) {
            //直接上传，不更新UI
        } else {
            for (model in uploadDataList) {
                if (model.uploadId == uploadModel.uploadId) {
                    model.uploadState = 0
                    break
                }
            }
            //准备开始上传
            listenerMap[uploadModel.uploadId]?.onStart()
        }
    }

    private fun resolveAuditResult(uploadModel: UploadFileTable, netUrl: String): String? {
        // Only for supported mime types whose stored result is "-1" is the remote result saved
        // with the MD5 and server id and its return value used.
        return if (AuditQueueManager.instance.isSupportedMime(uploadModel.fileMime) && "-1" == uploadModel.auditResult) {
            AuditQueueManager.instance.saveRemoteAuditResult(uploadModel.md5, netUrl)
        } else {
            uploadModel.auditResult
        }
    }

    fun getSpeedText(): String {
        return speedText
    }

    /**
     * Returns the live list, not a copy.
     */
    fun getUploadDataList(): ArrayList<UploadFileTable> {
        return uploadDataList
    }

    fun isUploading(): Boolean {
        return isUploading
    }

    //暂停全部
    fun pauseAll() {
        // Every item becomes 2 and the whole list is saved; the current transfer is then paused
        // without starting another.
        uploadDataList.forEach {
            it.uploadState = 2
        }
        thread {
            EnterpriseDb.instance().uploadFileDao().insert(getUploadDataList())
        }
        pauseCurrentUpload(false)
    }

    fun pauseUpload(uploadModel: UploadFileTable, isStartNext: Boolean) {
        // With no current item nothing happens. A non-current item is marked 2 in memory and its
        // listener told, with no database write; the current item goes through pauseCurrentUpload.
        currentUploadModel?.apply {
            if (uploadId != uploadModel.uploadId) {
                for (model in getUploadDataList()) {
                    if (model.uploadId == uploadModel.uploadId) {
                        model.uploadState = 2
                        break
                    }
                }
                listenerMap[uploadModel.uploadId]?.onPause()
                return
            }
            pauseCurrentUpload(isStartNext)
        }
    }

    fun removeListener(uploadId: Long?) {
        uploadId?.let {
            listenerMap.remove(it)
        }
    }

    /**
     * Called by UploadProgressListener when a transfer completes, fails or pauses.
     */
    fun setUploading(uploading: Boolean) {
        isUploading = uploading
    }

    fun setUploadDataList(list: ArrayList<UploadFileTable>) {
        uploadDataList = list
    }

    /**
     * isOrder开始按顺序上传，否则开始所有暂停上传
     */
    fun startAll(isOrder: Boolean) {
        // After this loop every item is 0, so with no current item the first item of the list is
        // the one started whatever isOrder is.
        uploadDataList.forEach {
            it.uploadState = 0
        }
        thread {
            EnterpriseDb.instance().uploadFileDao().insert(getUploadDataList())
        }
        if (null == currentUploadModel) {
            uploadDataList.forEach {
                if (isOrder || it.uploadState == 0) {
                    checkNetworkAndUpload(it)
                    return
                }
            }
        } else {
            // If the current item is still transferring, startUploadTask sees isUploading and only
            // resumeUpload runs; after a pause the transfer starts again.
            checkNetworkAndUpload(currentUploadModel!!)
        }
    }

    /**
     * 网络状况变化时处理
     */
    fun onNetworkChanged(isNet: Boolean) {
        // On reconnect every item, paused ones included, is reset to 0 and the queue restarts.
        if (isNet && uploadDataList.isNotEmpty()) {
            startAll(false)
        }
    }

    fun addListener(uploadId: Long, uploadListener: HttpDownOnNextListener) {
        // A later listener for the same id replaces the earlier one.
        listenerMap[uploadId] = uploadListener
    }

    /**
     * 从添加上传任务开始
     */
    fun addUpload(uploadModel: UploadFileTable) {
        // The item is saved and appended; if a transfer is running, it waits and is started by
        // uploadNext only if its state is 0.
        thread {
            EnterpriseDb.instance().uploadFileDao().saveOrInsert(uploadModel)
        }
        uploadDataList.add(uploadModel)
        checkNetworkAndUpload(uploadModel, true)
    }

    fun calculateSpeed() {
        // Called once per second by the speed timer, so the difference is bytes per second.
        val speed = currentReadLength - lastReadLength
        speedText = CommonUtil.getTextSpeed(speed)
        lastReadLength = currentReadLength
    }

    /**
     * The database row is deleted; the current item also has its transfer cancelled, timers
     * stopped and the next item started. Its listener stays registered.
     */
    fun removeUpload(uploadModel: UploadFileTable) {
        thread {
            EnterpriseDb.instance().uploadFileDao().delete(uploadModel)
        }
        if (uploadModel == currentUploadModel) {
            UploadFileManager.getInstance().cancelUpload(currentUploadModel!!.uploadId)
            cancelDisposables()
            removeFromQueue(currentUploadModel!!, true)
            uploadNext()
        } else {
            uploadDataList.remove(uploadModel)
        }
    }

    /**
     * The list is emptied before the pause, so uploadNext cannot run; the current item is still
     * saved as state 2.
     */
    fun clearQueue() {
        trafficAllowed = false
        isUploading = false
        uploadDataList.clear()
        pauseCurrentUpload(false)
        currentUploadModel = null
    }

    /**
     * Resets both to null so the listener's null checks start new timers on the next progress
     * event.
     */
    fun cancelDisposables() {
        if (null != pollDisposable && !pollDisposable!!.isDisposed) {
            pollDisposable?.dispose()
            pollDisposable = null
        }
        if (null != progressDisposable && !progressDisposable!!.isDisposed) {
            progressDisposable?.dispose()
            progressDisposable = null
        }
    }

    companion object {

        /**
         * The holder object creates the single instance on first access; Java calls getInstance as
         * obtain.
         */
        val instance: WorkUploadQueueUtil = SingletonHolder.holder
        @JvmName("obtain")
        fun getInstance(): WorkUploadQueueUtil = instance
    }

    private object SingletonHolder {

        val holder = WorkUploadQueueUtil()
    }

    /**
     * One instance per transfer, holding its model; it updates that model, forwards events to the
     * UI listener for its uploadId and shares the outer timers and byte counters.
     */
    inner class UploadProgressListener(private val curUploadModel: UploadFileTable) : HttpDownOnNextListener {

        /**
         * 每1秒计算一次上传速度
         */
        @SuppressLint("CheckResult")
        private fun startSpeedTimer() {
            if (progressDisposable == null) {
                // doOnSubscribe stores the disposable at once, so later progress events see it and
                // start no duplicate timer.
                Observable.interval(1000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        progressDisposable = it
                    }
                    .subscribe {
                        WorkUploadQueueUtil.instance.calculateSpeed()
                    }
            }
        }

        /**
         * 每1秒保存一次进度
         */
        @SuppressLint("CheckResult")
        private fun startProgressTimer() {
            if (pollDisposable == null) {
                Observable.interval(1000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        pollDisposable = it
                    }
                    .subscribe {
                        // Each tick stamps the model and saves it, including the latest
                        // uploadSize, on a new thread.
                        curUploadModel.updateTime = App.instance.getServerTime()
                        thread {
                            EnterpriseDb.instance().uploadFileDao().saveOrInsert(curUploadModel)
                        }
                    }
            }
        }

        override fun onComplete() {
            // Only clears the flag; addResource removes the item and starts the next one.
            setUploading(false)
        }

        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
            startProgressTimer()
            startSpeedTimer()
            currentReadLength = readLength
            /*操作了暂停，就不再更新网络速度*/
            if (curUploadModel != null && curUploadModel.uploadState != 2 && curUploadModel.uploadState != 3) {
                curUploadModel.uploadState = 1
                curUploadModel.uploadSize = readLength
                listenerMap[curUploadModel.uploadId]?.updateProgress(readLength, countLength, netSpeed)
            }
        }

        override fun onStart() {
            Logger.logWarn("sgl", "开始上传文件。。。。。。。。。。。")
            // Resetting both counters keeps bytes from an earlier transfer out of the first speed
            // reading.
            lastReadLength = 0
            currentReadLength = 0
            curUploadModel.uploadState = 0
            listenerMap[curUploadModel.uploadId]?.onStart()
        }

        override fun onError(e: Throwable) {
            // Unlike onUploadError, this neither removes the item from UploadFileManager nor
            // starts the next item.
            setUploading(false)
            curUploadModel.uploadState = 3
            listenerMap[curUploadModel.uploadId]?.onError(e)
            cancelDisposables()
            curUploadModel.updateTime = App.instance.getServerTime()
            thread {
                EnterpriseDb.instance().uploadFileDao().saveOrInsert(curUploadModel)
            }
        }

        override fun onPause() {
            // Marks the item 2, stops both timers and saves it, but starts no other item.
            setUploading(false)
            curUploadModel.uploadState = 2
            listenerMap[curUploadModel.uploadId]?.onPause()
            cancelDisposables()
            curUploadModel.updateTime = App.instance.getServerTime()
            thread {
                EnterpriseDb.instance().uploadFileDao().saveOrInsert(curUploadModel)
            }
        }
    }
}
