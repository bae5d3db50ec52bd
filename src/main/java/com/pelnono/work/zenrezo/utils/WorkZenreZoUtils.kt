/*
 * Holds one shared ZenreZoModel for the drive. Around that model it answers folder-listing queries
 * from EnterpriseDb, picks file and folder icons, tracks used capacity, and feeds new uploads into
 * WorkUploadQueueUtil. A listing request goes through resolveQueryResList, which chooses a branch
 * by the home flag and mimeType. Within a branch, the request's mime number is turned into the set
 * of mime ids to query, and scope ids come from the enterprise tree. Capacity lives in
 * model.capacity: updateCapacity changes it and posts CapacityUpdateEvent, and availableCapacity
 * reads it against model.quota. start() resets interrupted transfers once per process, until
 * release() blocks any later run.
 */
package com.pelnono.work.zenrezo.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import app.drive.api.ZenrezoServiceImpl as WorkGouDriveApi
import com.pelnono.audit.db.IllegalDb
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.App
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.getFileMime
import com.pelnono.base.extensions.getFileSizeForPath
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ZenreZoModel
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel
import com.pelnono.work.zenrezo.model.entity.InternalSpacesModel
import com.pelnono.work.zenrezo.model.param.QuestionResParams
import com.pelnono.work.zenrezo.model.type.ResourceMimeType
import com.pelnono.work.utils.BusinessUtil
import events.CapacityUpdateEvent
import app.chat.util.FileIconHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import org.greenrobot.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.MainThreadScopes

/**
 * Reached through the companion's instance. Several members call instance.x rather than this, so
 * even a separately constructed object reads and changes the singleton's model.
 */
class WorkZenreZoUtils {

    /**
     * Changed in place: updateCapacity rewrites its capacity, and addSpace appends to its spaces.
     */
    var model = ZenreZoModel()




    /**
     ************** 普通Api模块
     */
    val userGdid: String
        get() = model.gdid ?: ""

    /**
     * Empty string when the model has no master resource; masterSid below follows the same rule.
     */
    val masterRid: String
        get() = model.getMaster()?.rid ?: ""

    val masterSid: String
        get() = model.getMaster()?.sid ?: ""

    /**
     * 查询文件夹和资源列表
     */
    fun resolveQueryResList(intentRes: ResourceTable, depId: Long, enterpriseTable: EnterpriseTable, isHome: Boolean): ArrayList<ResourceTable> {
        // The home branch ignores intentRes, depId and enterpriseTable; it returns the home mime
        // list rows whose rid is the master rid.
        return if (isHome) {
            EnterpriseDb.instance().resourceDao().queryListByMimeTypesAndRid(ResourceMimeType.homeMimeTypeList, masterRid) as ArrayList<ResourceTable>
        } else {
            //如果是企业文件夹或是部门文件夹
            if (isResourceMime(intentRes.mimeType)) {
                // Reached for mimeType 1000, 2000 to 2005 and 4001 to 4005 (4000 is not included).
                resolveEnterpriseOrDepartmentList(depId, enterpriseTable, intentRes)
            } else if (isScopedMime(intentRes.mimeType)) {
                Logger.logWarn("sgl", "scopeId=" + intentRes.scopeId + ", mimeType=" + intentRes.mimeType + " ")
                // Queries a single scope, widened by expandMimeTypes: for example 10001 asks for
                // 3006 and 3007. A null scopeId becomes "", so the scope list still holds one
                // entry.
                EnterpriseDb.instance().resourceDao().queryDepOrStaffListByScopeIds(arrayListOf(intentRes.scopeId
                        ?: ""), expandMimeTypes(intentRes.mimeType)) as ArrayList<ResourceTable>
            } else {
                // Any other mimeType returns an empty list without touching the database.
                ArrayList()
            }
        }
    }

    /**
     * Gets rows for the direct child departments and the other staff of depId, using the mime ids
     * from resolveMimeTypeIds. For six request mimes, each staff scope is then reduced to one row.
     */
    private fun resolveEnterpriseOrDepartmentList(depId: Long, bean: EnterpriseTable, intentRes: ResourceTable): ArrayList<ResourceTable> {
        var resourceList = EnterpriseDb.instance().resourceDao().queryDepOrStaffListByScopeIds(instance.collectScopeIds(depId, bean), resolveMimeTypeIds(intentRes.mimeType)) as ArrayList<ResourceTable>
        val mime = intentRes.mimeType
        // Example: a request with 4004 queries mime ids [2004, 3005] and then reaches the
        // regrouping below; a request with 4003 queries [2003, 3004] and returns the rows as they
        // come.
        if (mime == 2002 || mime == 4002 ||
                mime == 2004 || mime == 2005 ||
                mime == 4004 || mime == 4005) {
            val result = ArrayList<ResourceTable>()
            // LinkedHashMap keeps scopes in the order they first appear in the query result, so
            // the output keeps that order.
            val group = LinkedHashMap<String?, MutableList<ResourceTable>>()
            for (item in resourceList) {
                group.getOrPut(item.scopeId) { ArrayList() }.add(item)
            }
            for ((scopeId, items) in group) {
                // Every staff scope from collectScopeIds starts with the user prefix, so this is
                // true for staff scopes and false for department scopes.
                val isMyScope = scopeId!!.startsWith(WorkZenreZoStringUtils.instance.getUserPrefix())
                if (isMyScope) {
                    // Example: a request with 4004 gives 10000. A row carrying that value takes
                    // the isScopedMime branch if it is later passed to resolveQueryResList as
                    // intentRes.
                    val targetMime = mapMimeType(intentRes.mimeType)
                    Logger.logWarn("sgl", "mimeType=======" + targetMime)
                    if (items.size > 1) {
                        var latest: ResourceTable? = null
                        for (candidate in items) {
                            // Strict > keeps the first of equal dates: with updateDates 5, 9, 9
                            // the first row dated 9 wins.
                            if (latest == null || candidate.updateDate > latest.updateDate) {
                                latest = candidate
                            }
                        }
                        latest?.let {
                            // The row object is changed in memory only; nothing here writes it
                            // back to the database.
                            it.mimeType = targetMime
                            result.add(it)
                        }
                    } else {
                        // Groups are created only when a row is added, so items is never empty
                        // here.
                        val single = items[0]
                        single.mimeType = targetMime
                        result.add(single)
                    }
                } else {
                    // Department scopes keep all their rows with their mimeTypes unchanged.
                    result.addAll(items)
                }
            }
            resourceList = result
        }
        return resourceList
    }

    private fun isResourceMime(mimeType: Int): Boolean {
        return mimeType == 1000
                || (mimeType >= 2000 && mimeType <= 2005)
                || (mimeType >= 4001 && mimeType <= 4005)
    }

    /**
     * Values other than the three scoped mimes pass through as a one-element list.
     */
    private fun expandMimeTypes(mimeType: Int): List<Int> {
        return when (mimeType) {
            10000 -> arrayListOf(3005)
            10001 -> arrayListOf(3006, 3007)
            10002 -> arrayListOf(3008)
            else -> arrayListOf(mimeType)
        }
    }

    private fun isScopedMime(mimeType: Int): Boolean {
        return mimeType == 10000 || mimeType == 10001 || mimeType == 10002
    }

    /**
     * First folds 1000 and 4001 to 4005 onto 2000 and 2001 to 2005, then adds one companion id.
     * Example: 1000 becomes [2000, 3000] through the else branch, and 4003 becomes [2003, 3004].
     */
    private fun resolveMimeTypeIds(inputMime: Int): List<Int> {
        val mime = when (inputMime) {
            1000 -> 2000
            4001 -> 2001
            4002 -> 2002
            4003 -> 2003
            4004 -> 2004
            4005 -> 2005
            else -> inputMime
        }
        val dataList = ArrayList<Int>().apply { add(mime) }
        when (mime) {
            2001 -> dataList.add(3003)
            2002 -> dataList.add(3008)
            2003 -> dataList.add(3004)
            2004 -> {
                dataList.add(3005)
                Logger.logWarn("sgl", "分享")
            }
            2005 -> dataList.add(3006)
            else -> {
                dataList.add(3000)
                Logger.logWarn("sgl", "其他")
            }
        }
        return dataList
    }

    /**
     * Only departments whose parentId equals depId are included, not deeper levels. Staff of depId
     * are included except the logged-in user. Each id gets its department or user prefix.
     */
    private fun collectScopeIds(depId: Long, bean: EnterpriseTable): ArrayList<String> {
        val dataList = ArrayList<String>()
        for (child in bean.departments) {
            if (child.parentId == depId) {
                dataList.add(WorkZenreZoStringUtils.instance.getDepartmentPrefix() + child.id)
            }
        }
        for (staff in bean.personnels) {
            if (staff.departmentId == depId && staff.userId != App.getInstance().getUserInfo.id) {
                dataList.add(WorkZenreZoStringUtils.instance.getUserPrefix() + staff.userId)
            }
        }
        Logger.logWarn("sgl", "")
        return dataList
    }

    /**
     * Its targets line up with expandMimeTypes: 2002 and 4002 map to 10002, which expands to 3008,
     * the same companion id resolveMimeTypeIds adds for 2002.
     */
    private fun mapMimeType(mimeType: Int): Int {
        return when (mimeType) {
            2002, 4002 -> 10002
            2004, 4004 -> 10000
            2005, 4005 -> 10001
            else -> mimeType
        }
    }

    /**
     * 递归向上拼接父文件夹名称得到路径
     */
    private fun buildFolderPath(path: String, parentRid: String?): String {
        // Each level runs a synchronous DB query. Trace: folder B whose parentRid is A, and A
        // whose parentRid is "". B gives "/B", A gives "/A/B", and then the empty rid stops the
        // walk. Recursion also stops when a row is missing or its parentRid is null, and such a
        // row adds no name.
        var result = path
        if (parentRid.isNullOrEmpty()) {
            return result
        }
        val table = EnterpriseDb.instance().resourceDao().queryResByRid(parentRid)
        val tableParentRid = table?.parentRid
        if (table != null && tableParentRid != null) {
            val name = table.name
            if (!name.isNullOrEmpty()) {
                result = if (result.isEmpty()) "/" + name else "/" + name + result
            }
            result = buildFolderPath(result, tableParentRid)
        }
        return result
    }

    fun queryMasterResource(onResponse: ((ResourceTable?) -> Unit)?) {
        // onResponse also gets null when no row matches masterRid, so null does not say whether
        // the lookup failed.
        roomIoMain({
            EnterpriseDb.instance().resourceDao().queryResByRid(instance.masterRid)
        }, {
            onResponse?.invoke(it)
        }, {
            onResponse?.invoke(null)
        })
    }

    fun checkNameExists(fileTables: List<ResourceTable>, name: String, onResponse: ((Boolean) -> Unit)?) {
        // Exact, case-sensitive comparison, run synchronously; an empty list gives false.
        onResponse?.invoke(fileTables.any { name == it.name })
    }

    val quota: Long
        get() = model.quota

    val availableCapacity: Long
        get() {
            // Example: quota 100 and capacity 130 give -30, which is clamped to 0. A negative
            // model.capacity counts as 0 through capacityValue.
            val available = quota - capacityValue
            return if (available < 0L) 0L else available
        }

    fun getExpireState(endTime: Long): Int {
        // An endTime of 0 means no expiry and gives 0. A past endTime gives -1, and a future one
        // gives 0.
        return if (endTime != 0L && endTime < System.currentTimeMillis()) -1 else 0
    }

    fun resolveUniqueName(dataList: List<ResourceTable>, fileName: String?, isDir: Boolean): String? {
        if (TextUtils.isEmpty(fileName)) {
            return ""
        }
        val names = ArrayList<String>()
        for (item in dataList) {
            // Only siblings of the same kind are compared, so a file may share a folder's name.
            if (isDir == item.isDir) {
                names.add(item.name ?: "")
            }
        }
        // An empty fileName returns "". With no same-kind siblings, the name is returned
        // unchanged; otherwise StringUtil builds a new name starting from suffix 1.
        return if (names.isNotEmpty()) uniqueName(names, fileName ?: "", isDir) else fileName
    }

    private fun uniqueName(existingNames: List<String>, name: String, isFolder: Boolean): String? {
        if (TextUtils.isEmpty(name)) {
            return ""
        }
        return if (!isFolder) {
            StringUtil.getReleaseFileName(existingNames, name, 1)
        } else {
            StringUtil.getReleaseFolderName(existingNames, name, 1)
        }
    }

    fun checkCapacityAndRun(activity: Activity, fileSize: Long, onResponse: (() -> Unit)?) {
        val available = instance.availableCapacity
        // Both checks are needed: with available 0, a zero-byte file would pass the second test
        // alone. When the checks fail, the dialog shows the requested and available sizes, and
        // onResponse is not invoked.
        if (available > 0 && available >= fileSize) {
            onResponse?.invoke()
        } else {
            CommonConfirmDialog(activity).apply {
                setTitle(R.string.no_auto_correct_title)
                setData(activity.getString(R.string.capacity_not_enough_format_tip, byte2FitMemorySizeOfFavorites(fileSize)
                        , byte2FitMemorySizeOfFavorites(instance.availableCapacity)))
                setConfirmText(R.string.confirm)
                setSureResponse {
                }
            }.show()
        }
    }

    val capacityValue: Long
        get() = if (model.capacity >= 0) model.capacity else 0

    fun getFileIcon(fileName: String?, fileMime: String?, mimeType: Int, auditNsfw: String?): Int {
        //屏蔽的文件
        if (!TextUtils.isEmpty(auditNsfw) && (if (auditNsfw != null) auditNsfw.toLong() else -1L) >= 3L) {
            return R.drawable.icon_audit_nsfw
        }
        // mimeType 1 is checked before fileMime. The helper's key is mapped through fileTypeIcons,
        // and values not in the map are returned unchanged.
        return when {
            mimeType == 1 -> R.drawable.icon_file_map
            // A null fileName reaches the helper as the text "null", through toString.
            TextUtils.isEmpty(fileMime) -> FileIconHelper.instance.getIconByFileName("", fileName.toString())
            else -> FileIconHelper.instance.getIconByMime(fileMime!!)
        }.let { fileTypeIcons[it] ?: it }
    }

    /** FileIconHelper's icon keys (string ids of the icon library) and the drawable of each file type. */
    private val fileTypeIcons = mapOf(
        com.pelnono.componet_uniapp.R.string.icon_key_word to R.drawable.icon_file_word,
        com.pelnono.componet_uniapp.R.string.icon_key_excel to R.drawable.icon_file_excel,
        com.pelnono.componet_uniapp.R.string.icon_key_ppt to R.drawable.icon_file_ppt,
        com.pelnono.componet_uniapp.R.string.icon_key_pdf to R.drawable.icon_file_pdf,
        com.pelnono.componet_uniapp.R.string.icon_key_txt to R.drawable.icon_file_txt,
        com.pelnono.componet_uniapp.R.string.icon_key_video to R.drawable.icon_file_video,
        com.pelnono.componet_uniapp.R.string.icon_key_audio to R.drawable.icon_file_audio,
        com.pelnono.componet_uniapp.R.string.icon_key_apk to R.drawable.icon_file_apk,
        com.pelnono.componet_uniapp.R.string.icon_key_rar to R.drawable.icon_file_rar,
        com.pelnono.componet_uniapp.R.string.icon_key_zip to R.drawable.icon_file_zip,
        com.pelnono.componet_uniapp.R.string.icon_key_unknown to R.drawable.icon_file_default,
    )

    /**
     * Several mime ids share one drawable, and any id not listed gets the default folder icon.
     */
    fun getFolderIcon(mimeType: Int): Int {
        return when (mimeType) {
            3001,
            4000 -> R.drawable.icon_folder_work_bench
            2000 -> R.drawable.icon_folder_department
            3003,
            4001 -> R.drawable.icon_recycle_bin
            3004,
            4003 -> R.drawable.icon_folder_chat_record
            3005,
            4004 -> R.drawable.icon_folder_share
            3006,
            4005 -> R.drawable.icon_folder_self_participation
            3007 -> R.drawable.icon_folder_other_participation
            3008,
            4002 -> R.drawable.icon_folder_private_space
            2001,
            2002,
            2004 -> R.drawable.icon_folder_depart_private_space
            1000,
            1001 -> R.drawable.icon_folder_enterprise
            else -> R.drawable.icon_folder_default
        }
    }

    /**
     * Only 1001 counts, although getFolderIcon gives 1000 the same enterprise icon.
     */
    fun isEnterpriseMime(mimeType: Int): Boolean {
        return mimeType == 1001
    }

    /**
     ************** 上传文档模块
     */
    fun start() {
        // Returns at once after the first run and after release(), since both set hadInit.
        if (hadInit) {
            return
        }
        Logger.logWarn("sgl", "上传下载")
        roomIoMain({
            val tasks = TransferDb.instance().downLoadFileDao().queryDownloadingTasks()
            for (bean in tasks) {
                // Interrupted downloads go back to waiting with progress -1 and are written back
                // in one insertAll.
                bean.downState = STATUS_FILE_WAITING
                bean.downloadPro = -1
            }
            TransferDb.instance().downLoadFileDao().insertAll(tasks)
        }, {}, {
            Logger.logE(WorkZenreZoUtils::class.java.simpleName + ": task failed")
        })

        // Recomputes used capacity from the unfinished uploads. Rows not yet failed are reset to
        // waiting, and super-big ones are skipped and not counted. A row fails when addTime is in
        // the future, when updateTime is before addTime, or when it would exceed quota. Example:
        // capacity 50, quota 100, task A 30 gives 80; task B 40 gives 120, so B fails and 80 - 40
        // gives 40.
        roomIoMain({
            val tasks = EnterpriseDb.instance().uploadFileDao().queryUploadingTasks()
            var capacity = instance.capacityValue
            for (task in tasks) {
                if (task.uploadState != STATUS_FILE_FAILED) {
                    task.uploadPro= -1
                    task.uploadState = STATUS_FILE_WAITING
                    if (task.isSuperBigFile)  continue
                }

                if (System.currentTimeMillis() < task.addTime || task.fileSize + capacity > instance.quota || task.updateTime < task.addTime) {
                    task.uploadState = STATUS_FILE_FAILED
                    // Subtracts the failed file's size but never drops below 0.
                    capacity += if (capacity > task.fileSize) -task.fileSize else -capacity
                    task.uploadPro= -1
                    continue
                }
                capacity += task.fileSize
            }
            // Passed as a difference so that the add path of updateCapacity sets model.capacity
            // exactly to the recomputed value and posts the event.
            instance.updateCapacity(capacity - instance.model.capacity, true, true)
            EnterpriseDb.instance().uploadFileDao().insertAll(tasks)
        }, {}, {
            Logger.logE(WorkZenreZoUtils::class.java.simpleName + ": task failed")
        })
        AuditQueueManager.instance.loadUnfinishedTasks()
        hadInit = true
    }

     fun updateCapacity(fileSize: Long, isAdd: Boolean, isPostEventBus: Boolean) {
        // Adding is not clamped, while subtracting stops at 0: capacity 10 minus 25 gives 0.
        val newCapacity = if (isAdd) model.capacity + fileSize else if ((model.capacity - fileSize) >= 0) model.capacity - fileSize else 0
        model.capacity = newCapacity
        if (isPostEventBus) EventBus.getDefault().post(CapacityUpdateEvent())
    }

    /** Has the drive screens show the stored capacity again. */
    fun refresh(isPostEventBus: Boolean) {
        if (isPostEventBus) EventBus.getDefault().post(CapacityUpdateEvent())
    }

    fun release() {
        // Setting hadInit here makes any later start() return without resetting tasks.
        hadInit = true
        WorkDownLoadQueueUtil.instance.clearAll()
        WorkUploadQueueUtil.instance.clearQueue()
        AuditQueueManager.instance.clearQueue()
        isEnabled = false
    }

    var isEnabled = false
    private var hadInit = false

    /**
     * 移动
     */
    fun moveToSpace(oldRid: String, spaceId: String) {
        // Rows with path oldRid and state 0 get the new spaceId and are inserted again. The query
        // runs synchronously, and a null result throws at !!.
        val moveList = EnterpriseDb.instance().resourceDao().queryListByPathAndState(oldRid, 0)!!
        for (moveBean in moveList) {
            moveBean.spaceId = spaceId
        }
        EnterpriseDb.instance().resourceDao().insert(moveList as MutableList<ResourceTable>)
    }

    /**
     * 添记工作空间
     */
    fun addSpace(spacesBean: InternalSpacesModel) {
        model.addInternalSpacesBean(spacesBean)
    }

    fun uploadFile(filePath: String, parentRid: String, spaceId: String, isHomeWorkUpload: Boolean) {
        // Wraps a single path in a list, so it follows the same asynchronous path as a batch.
        uploadFilesAsync(arrayListOf(filePath), parentRid, spaceId, isHomeWorkUpload)
    }

    @SuppressLint("CheckResult")
    fun uploadFilesAsync(filePaths: List<String>?, parentRid: String, spaceId: String, isHomeWorkUpload: Boolean) {
        // buildFolderPath queries once per ancestor, so it runs on IO; uploadFiles then starts
        // from the main thread.
        MainThreadScopes.globalScope.launch(Dispatchers.IO) {
            val uploadPath = buildFolderPath("", parentRid)
            withContext(Dispatchers.Main) {
                uploadFiles(filePaths, parentRid, uploadPath, spaceId, isHomeWorkUpload)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun uploadFiles(filePaths: List<String>?, fileRid: String, uploadPath: String, spaceId: String, isWorks: Boolean) {
        // For each path, on the io scheduler, builds the table and computes its MD5. Files whose
        // MD5 is already in IllegalDb inherit that stored audit result and httpPath. Each table
        // then reaches the upload queue on the main thread, in input order.
        Flowable.fromIterable(filePaths)
                .map { filePath: String ->
                    val fileTable = instance.createUploadFile(filePath, fileRid, uploadPath, spaceId, isWorks)

                    //检测敏感文件
                    IllegalDb.instance().illegalTableDao().findByMd5(fileTable.md5)?.let {
                        fileTable.auditResult = it.auditResult
                        fileTable.httpPath = it.httpPath
                    }
                    fileTable

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { uploadFile -> WorkUploadQueueUtil.instance.addUpload(uploadFile) }
    }

    /**
     * isWorks decides whether fileRid goes into assignmentRid or folderId.
     */
    private fun createUploadFile(filePath: String, fileRid: String, uploadPath: String, spaceId: String, isWorks: Boolean): UploadFileTable {
        val file = UploadFileTable()

        val tmpFile = File(filePath)

        // Falls back to 0 when no Snowflake worker instance is available.
        file.uploadId = SnowflakeIdWorker.getInstance()?.nextId() ?: 0L
        file.uploadPath = uploadPath
        file.ownerId = BusinessUtil.getInstance().enterpriseTable?.id ?: 0
        file.spaceId = spaceId
        if (isWorks) {
            file.assignmentRid = fileRid
        } else {
            file.folderId = fileRid
        }
        file.filePath = filePath
        file.fileName = tmpFile.name
        file.fileMime = getFileMime(filePath)
        file.md5 = filePath.getFileMD5ToString()
        file.fileSize = tmpFile.path.getFileSizeForPath()
        file.addTime = App.getInstance().serverTime
        // addTime and updateTime get the same server time. start() fails a task whose updateTime
        // is earlier than its addTime, or whose addTime is still in the future.
        file.updateTime = App.getInstance().serverTime
        return file
    }

    fun copyShareLink(activity: Activity, shortenUrl: String, shareModel: ZenreZoShareModel, onResponse: (() -> Unit)? = null) {
        var shareText = activity.getString(R.string.share_link_format, shortenUrl)
        // The password line is added only for a non-empty password, and it shows showPsw rather
        // than the password field.
        if (!TextUtils.isEmpty(shareModel.password)) {
            Logger.logWarn("sgl", "password==***")
            shareText += "\n" + activity.getString(R.string.share_psw_format, shareModel.showPsw)
        }
        // A toast is shown only when no callback is given; if copying fails, neither happens.
        if ( StringUtil.copyClipboard(activity, shareText)) {
            onResponse?.invoke()
            if (onResponse == null) {
                ToastUtils.success(R.string.share_copy_board_tip)
            }
        }
    }

    fun addResource(resParams: QuestionResParams, isNeedAudit: Boolean, isShowLoading: Boolean, commonCallBack: CommonCallBack?, localPath: String? = null) {
        // isShowLoading is handed to subscribeBy; on success the returned resource goes to
        // saveResource with the same audit flag and local path.
        WorkGouDriveApi.addRes(resParams.getBody())
                .io_main()
                .subscribeBy({
            saveResource(it, isNeedAudit, commonCallBack, localPath)
        }, {
        }, isShowLoading)
    }

    private fun saveResource(resModel: ResourceTable?, isNeedAudit: Boolean, commonCallBack: CommonCallBack?, localPath: String?) {
        // Capacity grows by the resource size before the insert runs. commonCallBack is called
        // once roomIoMain returns, not from its success lambda.
        val table = resModel!!
        instance.updateCapacity(table.size, true, true)
        roomIoMain({
            EnterpriseDb.instance().resourceDao().insert(arrayListOf(table))
            if (isNeedAudit) {
                AuditQueueManager.instance.addAudit(table, localPath)
            }
        }, {}, {
            Logger.logE(WorkZenreZoUtils::class.java.simpleName + ": task failed")
        })
        commonCallBack?.callBack()
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create one
         * object.
         */
        val instance by lazy {
            WorkZenreZoUtils()
        }
        /**
         * The instance property already produces a JVM getter named getInstance, so this function
         * needs a different JVM name to avoid a clashing signature.
         */
        @JvmName("obtain")
        fun getInstance(): WorkZenreZoUtils = instance
    }


}
