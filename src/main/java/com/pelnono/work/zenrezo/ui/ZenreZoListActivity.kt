/*
 * Shows the contents of one resource folder in a sticky-header list with a letter side bar, and
 * lets the user create folders, upload camera, album or system files into it, or pick the folder
 * as a save path. The companion starters put the folder model, operate type and optional parentId
 * into the intent, and getIntentData reads them back into the inherited state. Local database rows
 * plus department entries are shown first, then the view model's resourceList replaces them
 * through getSubListSuccess. Menus, EventBus events and activity results all end in sortResultList
 * or in a WorkZenreZoUtils upload call that uses resourceId and spaceId.
 */
package com.pelnono.work.zenrezo.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.intentSystemFile
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.SideBar
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.media.ui.CameraActivity
import com.pelnono.thirdlib.roundcornerprogressbar.RoundCornerProgressBar
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.widget.PopGridGroupMenu
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.ui.base.BaseZenreZoListActivity
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.zenrezo.utils.WorkMenuUtils
import com.pelnono.work.ui.activity.WorkScanActivity
import app.logging.Logger
import zenrezo.state.ResourceListState
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import java.io.File

open class ZenreZoListActivity : BaseZenreZoListActivity(), SideBar.ISideBarSelectCallBack {

    companion object {

        const val SELECT_SAVE_PATH_REQUEST_CODE = 10000

        /**
         * Opens the folder for a result under SELECT_SAVE_PATH_REQUEST_CODE; no parentId is put,
         * so getIntentData keeps the inherited parentId value.
         */
        fun startActivityForResult(activity: Activity, model: ResourceTable, operateType: Int) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    ZenreZoListActivity::class.java
                ).apply {
                    putExtra("extra_data_model", model)
                    putExtra("folder_operate", operateType)
                }, SELECT_SAVE_PATH_REQUEST_CODE
            )
        }

        /**
         * Plain start with an explicit parentId, 0 by default, which getIntentData reads back.
         */
        fun startActivity(
            context: Context,
            model: ResourceTable,
            parentId: Long = 0L,
            operateType: Int,
        ) {
            context.startActivity(
                Intent(
                    context,
                    ZenreZoListActivity::class.java
                ).apply {
                    putExtra("extra_data_model", model)
                    putExtra("parentId", parentId)
                    putExtra("folder_operate", operateType)
                }
            )
        }
    }

    /**
     * Passed to every upload call; the code only ever sets it to false, each time the upload grid
     * menu opens.
     */
    private var shouldOverwrite = false
    /**
     * Right toolbar entries; addScanHeadEntity appends to it and initToolbar hands it to the
     * toolbar.
     */
    private var rightHeadList: ArrayList<HeadEntity> = ArrayList()

    private lateinit var mRlTransfer: RelativeLayout
    protected lateinit var mRlCapacity: RelativeLayout

    /**
     * viewModels builds the view model lazily on first access of mediaFileDownLoadViewModel.
     */
    private val mediaViewModelLazy = viewModels<MediaFileDownloadViewModel>()
    val mediaFileDownLoadViewModel: MediaFileDownloadViewModel get() = mediaViewModelLazy.value

    /**
     * Department entries from the last local load, kept so that getSubListSuccess can append them
     * to each remote result.
     */
    private var departmentList: ArrayList<ResourceTable> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_work_zenrezo_list
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * Keeps the side bar letters in step with the codes computed after each list operation.
     */
    override fun afterOperateUpdateSideCodeView(codeList: Array<String>) {
        super.afterOperateUpdateSideCodeView(codeList)
        findView<SideBar>(R.id.collect_bar)?.setDataResource(codeList)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        findView<SideBar>(R.id.collect_bar)?.setOnStrSelectCallBack(this)

        // Only the scan icon item does anything: after the camera permission check, the QR model
        // files are downloaded and the scan screen opens in the download callback; any other item
        // shows the not-developed toast.
        toolbar?.setItemClickListener { _, data, position ->
            if (data.topTX == getString(R.string.iconfont_scan)) {
                checkPermission(this, {
                    mediaFileDownLoadViewModel.downloadModelFiles(
                        this,
                        App.instance.getString(R.string.qr_modeule),
                        arrayListOf(ModelManager.qr_module)
                    ) {
                        WorkScanActivity.startActivity(this)
                    }
                }, Permission.CAMERAS_INDENTIFI)
            } else {
                ToastUtils.success(R.string.not_yet_developed)
            }
        }

        // The as View cast needs the layout to contain btn_operate, otherwise it throws.
        clickListener.setViews(
            findView<View>(R.id.btn_operate) as View,
            mRlTransfer,
            mRlCapacity
        )
        setBottomMenuClickListener()
    }

    /**
     * Dispatches on view identity; mRlCapacity is registered in setViews but has no branch here,
     * so clicks on it do nothing.
     */
    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(view: View) {
            when (view) {
                mRlTransfer -> {
                    TransferListActivity.startActivity(context)
                }
                findView<View>(R.id.btn_operate) -> {
                    finishWithSelection()
                }
            }
        }
    }

    /**
     * Reuses the incoming intent as the result, overwriting extra_data_model with the first
     * checked item; with nothing checked the screen stays open.
     */
    private fun finishWithSelection() {
        if (checkedList.isNotEmpty()) {
            intent.putExtra("extra_data_model", checkedList[0])
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Bottom items are matched by their text resource ID, not by their index.
     */
    private fun setBottomMenuClickListener() {
        getBottomToolBar()?.setItemClickListener { _, data, index ->
            Logger.logWarn("sgl", "点击==" + getString(data.text))
            when (data.text) {
                R.string.create_function_folder_text -> {
                    showCreateFolderMenu()
                }
                R.string.create_normal_folder_title -> {
                    FolderOperateActivity.startActivity(
                        this,
                        intentModel,
                        resultList,
                        1
                    )
                }
                R.string.upload -> {
                    showUploadMenu()
                }
            }
        }
    }

    /**
     * Applies list changes posted on the main thread: position 25 adds, 31 removes and 24 drops a
     * moved item, each only when it concerns this folder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(operateEvent: ResourceListState) {
        when (operateEvent.position) {
            25 -> addItemIfInParent(operateEvent.selectedResource)
            31 -> removeItemIfInParent(operateEvent.selectedResource)
            24 -> removeMovedItem(operateEvent.selectedResource)
        }
    }

    private fun getParentIdString() = resourceId

    /**
     * A null res never matches unless resourceId is also null, so nothing is removed in that case.
     */
    private fun removeItemIfInParent(res: ResourceTable?) {
        if (res?.parentRid == resourceId) {
            resultList.remove(res)
            sortResultList(resultList)
        }
    }

    /**
     * Removes any stale copy first when this folder was the move source, so a resource moved
     * within the same folder is not listed twice.
     */
    private fun addItemIfInParent(res: ResourceTable?) {
        removeMovedItem(res)
        if (resourceId == res?.parentRid) {
            resultList.add(res)
            sortResultList(resultList)
        }
    }

    /**
     * Acts only when this folder's ID equals the move_parent_id stored in mmkv.
     */
    private fun removeMovedItem(res: ResourceTable?) {
        if (resourceId == App.instance.mmkv.decodeString("move_parent_id")) {
            for (folder in resultList) {
                if (folder.rid == res?.rid) {
                    resultList.remove(folder)
                    sortResultList(resultList)
                    // Returning right after the remove ends the for-each loop before its iterator
                    // advances over the changed list, and only the first match is removed.
                    return
                }
            }
        }
    }

    /**
     * Picks the remote query by the folder's mime type: 3006 loads records by enterprise and rid,
     * 10002 loads the creator's private spaces, any other loads the sub list.
     */
    override fun getData() {
        super.getData()
        when (intentModel.mimeType) {
            3006 -> {
                Logger.logWarn("sgl", "点击共享功能夹 进来的")
                zenreZoVM.loadPersonalPrRecords(
                    enterpriseTable.id
                    , intentModel.rid
                )
            }
            10002 -> {
                Logger.logWarn("sgl", "个人私密空间")
                zenreZoVM.loadPrivateSpaces(intentModel.creator)
            }
            else -> {
                loadFolderContent()
            }
        }
    }

    private fun loadFolderContent() {
        zenreZoVM.loadSubList(
            enterpriseTable.id
            , resourceId
        )
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing model falls back to an empty ResourceTable.
        intentModel = (intent.getSerializableExtra("extra_data_model") ?: ResourceTable()) as ResourceTable
        // Operate type defaults to 1; 3 switches the screen into save path selection (see
        // initView).
        operate = intent.getIntExtra("folder_operate", 1)
        // Passing the current parentId as the default keeps it when the extra is absent, as with
        // startActivityForResult.
        parentId = intent.getLongExtra("parentId", parentId)
        resourceId = intentModel.rid
        // A null spaceId becomes an empty string for the upload calls.
        spaceId = intentModel.spaceId ?: ""
    }

    override fun initValue() {
        super.initValue()
        val headersDecor = StickyRecyclerHeadersDecoration(adapter)
        recyclerView?.addItemDecoration(headersDecor)

        // Only whole-list changes (onChanged) clear the sticky header cache; other notifications
        // leave it as it is.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
        // Item actions are off on home and in mime types 3001 and 4000; for example home false
        // with mime type 2000 enables them.
        adapter.setActionsEnabled(!isTransferMode())

        loadLocalResourceList()
    }

    /**
     * The first block queries rows under resourceId and appends the department entries, also
     * storing them in departmentList. Its return value reaches the second block as it, which sorts
     * and shows it.
     */
    protected fun loadLocalResourceList() {
        roomIoMain({
            val curList = EnterpriseDb.instance()
                .resourceDao()
                .queryResByParentIdAndStatus(resourceId) as ArrayList<ResourceTable>
            Logger.logWarn("sgl", "curList====" + curList.size)
            departmentList =
                WorkZenreZoUtils.getInstance().resolveQueryResList(
                    intentModel,
                    parentId,
                    enterpriseTable,
                    home
                )
            Logger.logWarn("sgl", "departmentList====" + departmentList.size)
            curList.addAll(departmentList)
            curList
        }, {
            Logger.logWarn("sgl", "totalSize====" + it.size)
            sortResultList(it)
        })
    }

    /**
     * Mutates the given list by appending the department entries before sorting, so local
     * departments stay visible after remote results arrive.
     */
    open fun getSubListSuccess(subList: ArrayList<ResourceTable>) {
        if (departmentList.isNotEmpty()) {
            subList.addAll(departmentList)
        }
        sortResultList(subList)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomList = WorkMenuUtils.getInstance().getBottomMenu(home, intentModel)

        // An empty menu hides the whole bottom bar instead of showing it empty.
        if (bottomList.isEmpty()) {
            getBottomToolBar()?.gone()
        } else {
            getBottomToolBar()?.setBottomMenus(bottomList)
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        // Mime types 3001 and 4000 get no right entries. Others get the scan entry only on home.
        if (!isSpecialFolderType()) {
            addScanHeadEntity()
            toolbar?.setRightList(rightHeadList)
        }
    }

    private fun addScanHeadEntity() {
        if (home) {
            rightHeadList.add(
                HeadEntity(
                    getString(R.string.iconfont_scan),
                    getString(R.string.scan_name)
                )
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // recyclerView must be set before the layout params are read below.
        recyclerView = findView(R.id.baseRecyclerView)
        mRlTransfer = findViewById(R.id.rl_transfer_container)
        mRlCapacity = findViewById(R.id.rl_capacity_container)
        findView<EmptyView>(R.id.baseEmptyView)?.setEmptyIconAndMsg(
            R.drawable.icon_not_folder,
            getEmptyTipResId()
        )
        // The empty view starts dismissed; the icon and message set above apply when it is shown.
        findView<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)

        //设置头部标题 显示文件夹名称
        if (operate == 3) {
            setHeadTitle(R.string.save_path_title)
        } else {
            setHeadTitle(intentModel.name)
        }

        //设置sidebar列表所需要的
        findView<SideBar>(R.id.collect_bar)?.visibleOrGone(!isSpecialMimeType())

        // The side bar is hidden for mime types 3001, 4000 and 10000; when it is visible the list
        // gets a 15dp start margin. The cast requires the list's parent to be a FrameLayout.
        if (findView<SideBar>(R.id.collect_bar)?.visibility == View.VISIBLE) {
            val params =
                recyclerView?.layoutParams as FrameLayout.LayoutParams
            params.marginStart = context.resources.getDimension(R.dimen.dp_15).toInt()
            recyclerView?.layoutParams = params
        }

        // The confirm button exists only in operate 3, where its click runs finishWithSelection.
        findView<Button>(R.id.btn_operate)?.visibleOrGone(operate == 3)
        if (operate == 3) {
            findView<Button>(R.id.btn_operate)?.setText(R.string.sure_btn_text)
        }
    }

    private fun isSpecialMimeType(): Boolean {
        val it = intentModel.mimeType
        return it == 3001 ||
                it == 4000 ||
                it == 10000
    }

    private fun isTransferMode(): Boolean {
        return home || intentModel.mimeType == 3001 ||
                intentModel.mimeType == 4000
    }

    private fun isSpecialFolderType(): Boolean {
        // These folder types get no right-side toolbar entries
        return intentModel.mimeType == 3001
                || intentModel.mimeType == 4000
    }

    /**
     * Codes 1, 21 and 22 go to FolderOperateActivity with the code as operate type, and 2 opens
     * the upload grid. Codes 12 to 14 start camera, album or system file picking. Unknown codes go
     * to the base class.
     */
    override fun onClickMenu(operateType: Int) {
        when (operateType) {
            1, 21, 22 -> {
                FolderOperateActivity.startActivity(
                    this,
                    intentModel,
                    resultList,
                    operateType
                )
            }
            2 -> {
                shouldOverwrite = false
                PopGridGroupMenu(
                    this,
                    WorkMenuUtils.getInstance().getUploadMenu(),
                    this
                ).showAtBottom(window.decorView)
            }
            12 -> {
                // Request code 42 matches the camera branch in onActivityResult.
                CameraActivity.startActivity(this, 42)
            }
            13 -> {
                openAlbumPicker()
            }
            14 -> {
                intentSystemFile()
            }
            else -> {
                super.onClickMenu(operateType)
            }

        }
    }

    /**
     * The chosen dialog index is passed straight on as FolderOperateActivity's operate type.
     */
    private fun showCreateFolderMenu() {
        PopBottomActionDialog(
            context, getString(R.string.create_function_folder_text),
            WorkMenuUtils.getInstance().getShareFuncFolderActions(this)
        ) { index ->
            FolderOperateActivity.startActivity(
                this,
                intentModel,
                resultList,
                index
            )
        }.showAtBottom(window.decorView)
    }

    /**
     * Same camera, album and file branches as onClickMenu, but without resetting shouldOverwrite;
     * other indices are ignored.
     */
    private fun showUploadMenu() {
        PopBottomActionDialog(
            context,
            getString(R.string.upload),
            WorkMenuUtils.getInstance().getCreateActions(this)
        ) { operate ->
            when (operate) {
                12 -> {
                    CameraActivity.startActivity(this, 42)
                }
                13 -> {
                    openAlbumPicker()
                }
                14 -> {
                    intentSystemFile()
                }
            }
        }.showAtBottom(window.decorView)
    }

    private fun openAlbumPicker() {
        checkPermission(
            this, {
                // Runs only after the storage permission check passes; GIFs are allowed and
                // compression is off.
                AlbumSelector.create(this@ZenreZoListActivity)
                    .openAlbum()
                    .setCanGif(true)
                    .setCompresss(false)
                    .start()
            }, Permission.STORAGE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT_SAVE_PATH_REQUEST_CODE -> {
                    showSelectedParentId(data)
                }
                9903 -> {
                    dealAlbumData()
                }
                7 -> {
                    handleSystemFilePick(data)
                }
                42 -> {
                    // The non-null assertion throws if the camera returns OK without an intent.
                    dealCameraData(data!!)
                }
            }
        }
    }

    private fun showSelectedParentId(data: Intent?) {
        // Only shows the rid of the picked folder as a toast.
        val table = data!!.getSerializableExtra("extra_data_model") as ResourceTable
        ToastUtils.success("parentId===" + table.rid)
    }

    private fun dealCameraData(data: Intent?) {
        // Only the first media entry is uploaded; an empty list throws on the index.
        val mediaList =
            data?.getSerializableExtra("data") as List<AlbumEntity>
        WorkZenreZoUtils.getInstance().uploadFile(
            mediaList[0].sourcePath,
            getParentIdString(),
            spaceId,
            shouldOverwrite
        )
        ToastUtils.success(R.string.submit_transfer_list_tip)
    }

    /**
     * Closes the picker screen, then reads the selection from the shared AlbumSelectionConfig
     * instead of the result intent.
     */
    private fun dealAlbumData() {
        AppManager.instance()
            .finishActivityByClass(AlbumPickerActivity::class.java)
        val mediaList = AlbumSelectionConfig.getInstance().getSelectedList()
        val list = arrayListOf<String>()
        for (temp in mediaList) {
            list.add(
                if (temp.isComPress) {
                    temp.thumbPath
                } else {
                    temp.sourcePath
                }
            )
        }
        WorkZenreZoUtils.getInstance().uploadFilesAsync(
            list, getParentIdString()
            , spaceId, shouldOverwrite
        )
        Logger.logWarn("sgl", "==" + mediaList.size)
        ToastUtils.success(R.string.submit_transfer_list_tip)
    }

    /**
     * A missing URI or a path that cannot be resolved ends quietly with no upload and no toast.
     */
    private fun handleSystemFilePick(data: Intent?) {
        val pathUri = data?.data
        if (pathUri != null) {
            val path = FileForSystemUtils.getInstance().getFileFromUri(pathUri)
            path?.let { uploadLocalFile(File(it)) }
        }
    }

    private fun uploadLocalFile(file: File) {
        WorkZenreZoUtils.getInstance().uploadFile(
            file.path,
            getParentIdString(),
            spaceId,
            shouldOverwrite
        )
        ToastUtils.success(R.string.submit_transfer_list_tip)
    }

    override fun observeData() {
        super.observeData()
        zenreZoVM.resourceList.observe(this) {
            getSubListSuccess(it)
        }
    }

    /**
     * Index 0 scrolls to the top. Otherwise the first item whose code equals selectStr, ignoring
     * case, is scrolled to; with no match or an empty list (0..-1) nothing moves.
     */
    override fun onSelectStr(index: Int, selectStr: String) {
        if (index == 0) recyclerView?.scrollToPosition(0)
        else {
            for (i in 0..(adapter.list.size - 1)) {
                if (selectStr.equals(
                        adapter.list[i].code,
                        true
                    )
                ) {
                    recyclerView?.scrollToPosition(i)
                    break
                }
            }
        }
    }

    open fun setContainerProgressVisible(visible: Boolean) {
        findView<LinearLayout>(R.id.ll_enterprise_capacity)?.visibleOrGone(visible)
        findView<View>(R.id.tv_capacity_line)?.visibleOrGone(visible)
    }

    @SuppressLint("SetTextI18n")
    open fun setProgress(capacity: Long, quota: Long) {
        // A zero or negative quota returns early, leaving bar and text unchanged and avoiding the
        // division.
        if (quota <= 0) return
        // Example: 900 used of 1000 gives 0.9, above 0.8, so the bar turns color_tv_f74; 500 of
        // 1000 gives 0.5 and stays color_green_05c.
        val percent = capacity / quota.toFloat()

        findViewById<RoundCornerProgressBar>(R.id.rcbar_progress).apply {
            setProgressColor(
                ContextCompat.getColor(
                    this@ZenreZoListActivity,
                    if (percent > 0.8) R.color.color_tv_f74 else R.color.color_green_05c
                )
            )
            progress = percent
        }

        // Text reads used size, separator, quota, each formatted by byte2FitMemorySizeOfFavorites.
        findView<TextView>(R.id.tv_container_size)?.text =
            capacity.byte2FitMemorySizeOfFavorites() + getSizeSeparator() + quota.byte2FitMemorySizeOfFavorites()
    }

    /** Goes between the used size and the quota in the capacity text. */
    private fun getSizeSeparator() = "/"

    /**
     * Rules depend on the parent's mime type: 3000 returns false for children 3001, 3005 and 3007
     * and true for the rest; 2000 returns true for children outside 2001..2005; 3001 returns true
     * for 3003, 3005, 3006 and 3008; 4000 returns true unless the child is 4003 or 4005. Other
     * parents delegate to the base class.
     */
    override fun filterItem(fileTable: ResourceTable): Boolean {
        when (intentModel.mimeType) {
            3000 -> {
                when (fileTable.mimeType) {
                    3001,
                    3005,
                    3007 -> {
                        return false
                    }
                    else -> {
                        return true
                    }
                }
            }
            2000 -> {
                if (fileTable.mimeType !in 2001..2005) {
                    return true
                }
            }
            3001 -> {
                if (fileTable.mimeType == 3003 || fileTable.mimeType == 3005 || fileTable.mimeType == 3006 || fileTable.mimeType == 3008) {
                    return true
                }
            }
            4000 -> {
                if (fileTable.mimeType != 4003 && fileTable.mimeType != 4005) {
                    return true
                }
            }
            else -> {
                return super.filterItem(fileTable)
            }
        }
        // Reached when a 2000, 3001 or 4000 rule did not match, for example parent 2000 with child
        // 2003.
        return false
    }

    private fun getEmptyTipResId(): Int {
        return R.string.empty_folder_tip
    }
}
