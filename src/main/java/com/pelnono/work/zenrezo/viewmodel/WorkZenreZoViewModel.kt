/*
 * Backs the zone (cloud-drive) screens: each public method either sends a request through
 * ZenrezoServiceImpl or opens a confirmation dialog that sends one. Most results are published to
 * the MutableLiveData fields for observers, and each Rx subscription is passed to add. Several
 * paths also write the affected ResourceTable rows to the EnterpriseDb resource DAO, through
 * roomIoMain, GlobalScope, MainThreadScopes or a raw thread. Moves made through handleMenuAction
 * end in an EventBus ResourceListState post instead of a LiveData update. Errors usually only show
 * a toast and leave the LiveData untouched.
 */
package com.pelnono.work.zenrezo.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.drive.api.ZenrezoServiceImpl
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ZenreZoPermissionModel
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.model.param.CreateResParams
import com.pelnono.work.zenrezo.model.param.MoveResParams
import com.pelnono.work.zenrezo.model.param.TopSettingParams
import com.pelnono.work.zenrezo.model.param.UpdateResParams
import com.pelnono.work.zenrezo.model.param.WorkMoveToTrashParams
import com.pelnono.work.zenrezo.model.type.ResourceMimeType
import com.pelnono.work.zenrezo.utils.InitWorkZenreZoFolderUtils
import com.pelnono.work.zenrezo.utils.WorkDownLoadQueueUtil
import com.pelnono.work.zenrezo.utils.WorkDownLoadUtils
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.utils.BusinessUtil
import zenrezo.state.ResourceListState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.MainThreadScopes
import kotlin.concurrent.thread

/**
 * Holds no resource state beyond its LiveData fields, so each call starts from the arguments and
 * whatever the server or Room returns.
 */
class WorkZenreZoViewModel : BaseViewModel(){
    /** 云盘权限列表 */
    val permissionList = MutableLiveData<ArrayList<ZenreZoPermissionModel>>()

    /** 云盘权限添加结果 */
    val addPermissionResult = MutableLiveData<Boolean>()

    /** 云盘权限修改结果 */
    val modifyPermissionResult = MutableLiveData<Boolean>()

    /** 云盘权限删除结果 */
    val deletePermissionResult = MutableLiveData<Boolean>()
    
    /** 资源列表 */
    val resourceList = MutableLiveData<ArrayList<ResourceTable>>()
    
    /** 添加资源结果 */
    val addResResult = MutableLiveData<ResourceTable>()
    
    /** 移动到回收站结果 */
    val delToTrashResult = MutableLiveData<Boolean>()
    
    /** 更新资源结果 */
    val updateResResult = MutableLiveData<ResourceTable>()

    /**
     * Set by moveResource only when the moved resource's mime type is in neither workbench
     * sub-folder set. Being private, it can be observed only from inside this class.
     */
    private val renameResult = MutableLiveData<ResourceTable>()

    /** 置顶结果 */
    val setTopResult = MutableLiveData<Boolean>()

    /**
     * 加载子项
     */
    fun loadSubList(ownerId: Long, rid: String) {
        // The server list is first inserted into Room, and only then published to resourceList
        // from the success step. Observers therefore receive a list whose rows are already cached
        // locally.
        add(
            ZenrezoServiceImpl.getSubList(ownerId, rid).io_main().subscribeBy(
                onNext = { listt ->
                    roomIoMain(
                        queryRoom = {
                            EnterpriseDb.instance().resourceDao().insert(listt)
                            true
                        },
                        success = {
                            resourceList.value = listt
                        }
                    )
                },
                onError = {
                    ToastUtils.error(it)
                },
                isShowLoading = true
            )
        )
    }

    /**
     * 加载私密空间
     */
    fun loadPrivateSpaces(creatorId: Long) {
        add(
            ZenrezoServiceImpl.getPrivateSpaceByCreatorId(creatorId).io_main().subscribeBy(
                onNext = { listt ->
                    val spaceList = ArrayList<ResourceTable>()
                    listt?.forEach {
                        // Builds display-only rows from the space records rather than reading them
                        // from Room, and none of these rows is inserted into the database.
                        val res = ResourceTable().apply {
                            // The label is the private-space string followed by a 1-based position
                            // taken from indexOf. For example, the third record in the list gets
                            // index 2 + 1 = 3.
                            name = App.instance.baseContext.getString(R.string.private_space) + (listt.indexOf(it) + 1)
                            // A null rid becomes an empty string, so every row has a non-null rid.
                            rid = it.rid ?: ""
                            spaceId = it.sid
                            // Every space row gets this same fixed mime type and is marked as a
                            // directory, so callers can treat it as a folder.
                            mimeType = 3008
                            isDir = true
                            creator = it.creatorId
                        }
                        // Rows keep the server order. If the response is null, forEach is skipped
                        // and an empty list is published.
                        spaceList.add(res)
                    }
                    resourceList.value = spaceList
                    Logger.logWarn("sgl", "size===${spaceList.size}")
                },
                onError = {
                    Logger.logWarn("sgl", "error===$it")
                    resourceList.value = arrayListOf()
                },
                isShowLoading = true
            )
        )
    }

    /**
     * 加载参与记录对应的资源
     */
    fun loadPersonalPrRecords(ownerId: Long, prId: String?) {
        add(
            ZenrezoServiceImpl.getPersonalPrRecords(ownerId, prId).io_main().subscribeBy(
                onNext = {
                    if (it != null) {
                        // A null response is ignored, so resourceList keeps its previous value
                        // rather than being cleared.
                        loadResourcesFromRecords(it)
                    }
                },
                onError = {
                    ToastUtils.error(it)
                },
                isShowLoading = true
            )
        )
    }

    /**
     * 从资源ID列表加载资源详情
     */
    private fun loadResourcesFromRecords(prRecords: ArrayList<ParticipationPermissionModel>) {
        // Keeps only the non-null resource ids; for example, records with ids [a, null, b] give
        // [a, b]. If no id remains, the method returns without touching resourceList.
        val resourceIds = prRecords.mapNotNullTo(ArrayList<String>()) { it.resourceId }.takeIf { it.isNotEmpty() } ?: return
        
        // The resource details come only from the local Room table, not from the server, so ids
        // that were never cached produce no rows. On a query error an empty list is published.
        roomIoMain(
            queryRoom = {
                Logger.logWarn("sgl","=========${resourceIds.size}")
                EnterpriseDb.instance().resourceDao().queryResByIds(resourceIds)
            },
            success = {
                resourceList.value = it as ArrayList
            },
            error = {
                resourceList.value = arrayListOf()
            }
        )
    }

    /**
     * 添加资源
     */
    fun addRes(addRes: CreateResParams) {
        // The created resource returned by the server is both cached and published to
        // addResResult.
        add(
            ZenrezoServiceImpl.addRes(addRes.getBody()).io_main().subscribeBy(
                onNext = {
                    if (it != null) {
                        // The insert runs on GlobalScope and is not awaited. addResResult is
                        // therefore set before the row is written, and it is also set when the
                        // response is null.
                        GlobalScope.launch {
                            EnterpriseDb.instance().resourceDao().insert(it)
                        }
                    }
                    addResResult.value = it
                },
                onError = {
                    ToastUtils.error(it)
                },
                isShowLoading = true
            )
        )
    }

    /**
     * 构建移动到回收站的参数
     */
    private fun createMoveToTrashParams(operateModel: ResourceTable): WorkMoveToTrashParams {
        // Copies the resource's identity fields into the trash request; showDeleteConfirm is the
        // only caller.
        return WorkMoveToTrashParams().apply {
            ownerId = operateModel.ownerId
            parentRid = operateModel.parentRid
            spaceId = operateModel.spaceId
            rid = operateModel.rid
            isDir = operateModel.isDir
            icon = operateModel.icon
            resourceName = operateModel.name
            // A resource counts as private whenever its spaceId differs from the master space id
            // held by WorkZenreZoUtils.
            isPrivate = WorkZenreZoUtils.getInstance().masterSid != operateModel.spaceId
        }
    }

    /**
     * 更新资源
     */
    fun updateResource(intentRes: ResourceTable, isShowLoading: Boolean) {
        // Builds the update request from the resource's own current fields, so callers edit
        // intentRes before calling this.
        val updateParams = UpdateResParams().apply {
            ownerId = intentRes.ownerId
            parentRid = intentRes.parentRid
            rid = intentRes.rid
            spaceId = intentRes.spaceId
            scopeId = intentRes.scopeId
            name = intentRes.name
            icon = intentRes.icon
            remark = intentRes.remark
        }
        // The same ResourceTable instance is passed on and is later mutated and stored by
        // updateRes.
        updateRes(updateParams, intentRes, isShowLoading)
    }

    /**
     * 更新资源
     */
    private fun updateRes(updateParams: UpdateResParams, intentModel: ResourceTable, isShowLoading: Boolean) {
        // Runs only after the server accepts the update. On error the local row is left unchanged
        // and a toast is shown.
        add(
            ZenrezoServiceImpl.updateRes(updateParams.getBody()).io_main().subscribeBy(
                onNext = {
                    roomIoMain(
                        queryRoom = {
                            intentModel.apply {
                                // Only name and remark are copied back onto the caller's object
                                // before it is inserted. Because updateResource filled the params
                                // from this same object, the values are unchanged on that path.
                                name = updateParams.name
                                remark = updateParams.remark
                            }
                            EnterpriseDb.instance().resourceDao().insert(intentModel)
                            intentModel
                        },
                        success = {
                            updateResResult.value = it
                        }
                    )
                },
                onError = {
                    ToastUtils.error(it)
                },
                isShowLoading = isShowLoading
            )
        )
    }

    /**
     * 处理菜单操作（移动到工作台/空间）
     */
    fun handleMenuAction(menuType: Int, operateModel: ResourceTable) {
        // Stores the source parent id in MMKV before either branch starts the move, so it is
        // written even if the move later fails.
        App.instance.mmkv.encode("move_parent_id", operateModel.parentRid)

        // Menu type 24 targets a workbench folder looked up by mime type within the resource's
        // scope. Any other value targets the zone folder from InitWorkZenreZoFolderUtils.
        if (menuType == 24) {
            // Selects which workbench folder to look up: 3001 when the resource's mime type is in
            // the personal workbench sub-folder set, otherwise 4000. The lookup is restricted to
            // the resource's scopeId, or an empty string when that is null.
            val workBenchType = if (ResourceMimeType.personalWorkBenchSubFolder.contains(operateModel.mimeType)) {
                3001
            } else {
                4000
            }
            // The folder lookup runs in roomIoMain's query step. The move request starts only from
            // the success step, using the found folder's rid and spaceId as the destination.
            roomIoMain(
                queryRoom = {
                    EnterpriseDb.instance().resourceDao().queryByMimeType(workBenchType,operateModel.scopeId?:"")!!
                },
                success = {
                    moveResource(it.rid, it.spaceId ?: "", operateModel, arrayListOf()) { resourceItem ->
                        resourceItem.parentRid = it.rid
                        // The updated row is inserted on GlobalScope without waiting, so the event
                        // below may be posted before the database reflects the new parent.
                        GlobalScope.launch {
                            EnterpriseDb.instance().resourceDao().insert(resourceItem)
                        }
                        // Position 24 matches the menu type, which lets subscribers tell this move
                        // apart from the zone-folder move, which posts 25.
                        val eventObj = ResourceListState().apply {
                            position = 24
                            selectedResource = resourceItem
                        }
                        EventBus.getDefault().post(eventObj)
                    }
                }
            )
        } else {
            // For every menu type other than 24, the destination is the zone folder model held by
            // InitWorkZenreZoFolderUtils.
            val res = InitWorkZenreZoFolderUtils.getInstance().zoneResModel
            // An empty dataList is passed, so name resolution in moveResource gets no sibling
            // names to compare against.
            moveResource(res.rid, res.spaceId ?: "", operateModel, arrayListOf()) { it ->
                it.parentRid = res.rid
                // This branch launches the insert on MainThreadScopes' scope, whereas the other
                // branch uses GlobalScope. In both cases the event is posted without waiting for
                // the insert.
                MainThreadScopes.scope().launch {
                    EnterpriseDb.instance().resourceDao().insert(it)
                }
                // Position 25 identifies a move into the zone folder.
                val eventObj = ResourceListState().apply {
                    position = 25
                    selectedResource = it
                }
                EventBus.getDefault().post(eventObj)
            }
        }
    }

    /**
     * 移动资源
     */
    private fun moveResource(
        destinationRId: String,
        destinationSpaceId: String,
        res: ResourceTable,
        dataList: ArrayList<ResourceTable>,
        onResponse: ((ResourceTable) -> Unit)?
    ) {
        // The final title is worked out before the request is sent, but it is copied onto res.name
        // only after the server succeeds.
        val releaseName = WorkZenreZoUtils.getInstance().resolveUniqueName(dataList, res.name, res.isDir)
        val moveParams = MoveResParams().apply {
            sourceRid = res.parentRid
            sourceSpaceId = res.spaceId
            rid = res.rid
            this.destinationRId = destinationRId
            this.destinationSpaceId = destinationSpaceId
            ownerId = res.ownerId
            isDir = res.isDir
            title = releaseName
            // Is true when the destination space id equals the resource's current spaceId, and
            // false otherwise.
            isSpaceMoving = destinationSpaceId == res.spaceId
        }
        // The callback from handleMenuAction runs only in the workbench branch below. Any other
        // resource ends in renameResult, so the database insert and EventBus post are skipped for
        // it.
        add(
            ZenrezoServiceImpl.moveRes(moveParams.getBody()).io_main().subscribeBy(
                onNext = {
                    res.name = releaseName
                    if(ResourceMimeType.personalWorkBenchSubFolder.contains(res.mimeType) || ResourceMimeType.enterpriseWorkBenchSubFolder.contains(res.mimeType)){
                        // Passes the same res instance, already renamed, so the caller can change
                        // its parentRid and store it.
                        onResponse?.invoke(res)
                    } else{
                        renameResult.value = res
                    }
                },
                onError = {
                    ToastUtils.error(it)
                },
                isShowLoading = true
            )
        )
    }

    /**
     * 下载资源
     */
    fun downloadResource(operateModel: ResourceTable) {
        // Builds the file list in roomIoMain's query step, off the success callback. An empty
        // result shows a warning and queues nothing; otherwise every collected file is handed to
        // the download queue at once.
        roomIoMain(queryRoom = {
            collectDownloadFiles(operateModel)
        }, success = { fileList ->
            if (fileList.isEmpty()) {
                ToastUtils.warn(R.string.download_empty_folder_tip)
                return@roomIoMain
            }
            WorkDownLoadQueueUtil.getInstance().addDownLoadTask(fileList)
            ToastUtils.success(R.string.submit_transfer_list_tip)
        })
    }

    /**
     * 收集下载文件列表
     */
    private fun collectDownloadFiles(res: ResourceTable): List<DownLoadFileTable> {
        // A folder expands to whatever buildDownloadList returns for it, while a single file
        // becomes exactly one entry. An empty list results only when a folder yields nothing.
        val list = ArrayList<DownLoadFileTable>()
        if (res.isDir) {
            val files = WorkDownLoadUtils.getInstance().buildDownloadList(res)
            list.addAll(files)
        } else {
            list.add(
                WorkDownLoadUtils.getInstance().buildDownloadFile(res, ""))
        }
        return list
    }

    /**
     * 显示删除确认对话框，确认后移动到回收站
     */
    fun showDeleteConfirm(activity: Activity, operateModel: ResourceTable) {
        // The confirmation text depends only on isDir; the dialog buttons are the same for files
        // and folders.
        val content = if (operateModel.isDir) R.string.sure_del_folder else R.string.sure_del_file

        CommonConfirmDialog(activity).apply {
            setConfirmText(R.string.delete, true)
            setCancelText(R.string.give_up_text)
            setData(content)
            // No request is sent until the user confirms. Cancelling leaves both the server and
            // the local rows untouched.
            setSureResponse {
                this@WorkZenreZoViewModel.add(
                    ZenrezoServiceImpl.delToTrash(createMoveToTrashParams(operateModel).getBody()).io_main().subscribeBy(
                        onNext = {
                            if (it == true) {
                                // Runs only when the server returns true. Status 2 is written to
                                // this row and, through updateResStatusByPath, to rows matched by
                                // its rid, in one transaction on a new thread. Any other response
                                // posts nothing to delToTrashResult.
                                thread {
                                    EnterpriseDb.instance().runInTransaction {
                                        operateModel.status = 2
                                        EnterpriseDb.instance().resourceDao().update(operateModel)
                                        EnterpriseDb.instance().resourceDao().updateResStatusByPath(operateModel.rid, 2)
                                    }
                                }
                                // Is posted immediately, without waiting for the transaction
                                // thread to finish.
                                delToTrashResult.value = it
                            }
                        },
                        onError = {
                            ToastUtils.error(it)
                        },
                        isShowLoading = true
                    )
                )
            }
            show()
        }
    }

    /**
     * 显示清空回收站确认对话框
     */
    fun showCleanTrashConfirm(activity: Activity, operateModel: ResourceTable) {
        Logger.logWarn("sgl","mimeType===${operateModel.mimeType}")
        // Both choices act on operateModel.creator rather than on the current user's id.
        CommonConfirmDialog(activity).apply {
            setConfirmText(R.string.del_forever, true)
            setCancelText(R.string.give_up_text)
            setData(R.string.clear_recycle_confirm_tip)
            setSureResponse {
                // An enterprise boss triggers the full clean, which also updates capacity and
                // refreshes. Everyone else triggers the soft clean, which only shows the success
                // toast.
                if(BusinessUtil.getInstance().isEnterpriseBoss()) {
                    cleanTrash(operateModel.creator)
                }else{
                    softCleanTrash(operateModel.creator)
                }
            }
            show()
        }
    }

    /**
     * 清理回收站
     */
    private fun cleanTrash(userId: Long) {
        // The success toast appears even when the response is null. Capacity and refresh are
        // updated only for a non-null response.
        add(ZenrezoServiceImpl.cleanTrash(userId).io_main().subscribeBy(
            onNext = {
                ToastUtils.success(R.string.success_del)
                if (it != null) {
                    WorkZenreZoUtils.getInstance().updateCapacity(it, false, false)
                    WorkZenreZoUtils.getInstance().refresh(true)
                }
            },
            onError = {
                ToastUtils.error(it)
            },
            isShowLoading = true
        ))
    }

    /**
     * 软删除回收站
     */
    private fun softCleanTrash(userId: Long) {
        // The response body is ignored; no LiveData, capacity or refresh is updated.
        add(ZenrezoServiceImpl.softCleanTrash(userId).io_main().subscribeBy(
            onNext = {
                ToastUtils.success(R.string.success_del)
            },
            onError = {
                ToastUtils.error(it)
            },
            isShowLoading = true
        ))
    }

    /**
     * 切换资源的置顶状态
     */
    fun setTop(operateModel:ResourceTable){
        // Requests the opposite of the current top state, so pinned resources are unpinned and
        // unpinned ones are pinned.
        val topSettingParams = TopSettingParams().apply {
            parentRid = operateModel.parentRid
            rid = operateModel.rid
            // operateModel.isTop itself is not changed here or on success, so observers of
            // setTopResult must refresh or flip it themselves.
            isTop = !operateModel.isTop
            ownerId = operateModel.ownerId
        }
        add(
            ZenrezoServiceImpl.setTopRes(topSettingParams.getBody()).io_main().subscribeBy(
                onNext = {
                    setTopResult.value = it
                },
                onError = {
                    ToastUtils.error(it)
                },
                isShowLoading = true
            )
        )
    }

    /**
     * 获取云盘权限列表
     */
    fun loadZenreZoPermissions() {
        // Each permission call is keyed by the current user's key from App.instance.getUserInfo,
        // read at the time of the call.
        add(
            ZenrezoServiceImpl.getZenreZoPermissions(App.instance.getUserInfo.key).io_main().subscribeBy(
                onNext = { permissions ->
                    permissionList.value = permissions
                },
                onError = { error ->
                    ToastUtils.error(error)
                },
                isShowLoading = true
            )
        )
    }

    /**
     * 添加云盘权限
     */
    fun addZenreZoPermission(model: ZenreZoPermissionModel) {
        // The raw server result goes to addPermissionResult. On error only a toast is shown and
        // the LiveData keeps its previous value.
        add(
            ZenrezoServiceImpl.addZenreZoPermission(App.instance.getUserInfo.key, model.getBody()).io_main().subscribeBy(
                onNext = { result ->
                    addPermissionResult.value = result
                },
                onError = { error ->
                    ToastUtils.error(error)
                },
                isShowLoading = true
            )
        )
    }

    /**
     * 修改云盘权限
     */
    fun modifyZenreZoPermission(model: ZenreZoPermissionModel) {
        // Follows the same pattern as adding: the server result goes to modifyPermissionResult,
        // and errors only show a toast.
        add(
            ZenrezoServiceImpl.modifyZenreZoPermission(App.instance.getUserInfo.key, model.getBody()).io_main().subscribeBy(
                onNext = { result ->
                    modifyPermissionResult.value = result
                },
                onError = { error ->
                    ToastUtils.error(error)
                },
                isShowLoading = true
            )
        )
    }

    /**
     * 删除云盘权限
     */
    fun deleteZenreZoPermission(permissionId: Long) {
        // Sends only the permission id with the user key; the result goes to
        // deletePermissionResult unchanged.
        add(
            ZenrezoServiceImpl.deleteZenreZoPermission(App.instance.getUserInfo.key, permissionId).io_main().subscribeBy(
                onNext = { result ->
                    deletePermissionResult.value = result
                },
                onError = { error ->
                    ToastUtils.error(error)
                },
                isShowLoading = true
            )
        )
    }
}
