/*
 * Base screen that shows a folder's resources in a RecyclerView, sorts them off the main thread
 * into side-index sections and opens an action menu for one item. Subclasses fill resultList and
 * call sortResultList. The RxJava pipeline filters each item, resolves its display name, tags it
 * with a section code and sorts it, then updateListView replaces resultList and the adapter data
 * on the main thread. Menu actions go to WorkZenreZoViewModel, and its LiveData results come back
 * through observeData. Changes from here and other screens arrive as EventBus ResourceDetailState
 * posts, and onEvent merges them into resultList and sorts again.
 */
package com.pelnono.work.zenrezo.ui.base

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.config.DriveConfig
import app.logging.Logger
import comparator.StarHashFirstComparator
import com.pelnono.base.extensions.init
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.webview.WebActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.adapter.ZenreZoListAdapter
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.model.type.ResourceMimeType
import com.pelnono.work.zenrezo.ui.FolderOperateActivity
import com.pelnono.work.zenrezo.ui.ZenreZoListActivity
import com.pelnono.work.zenrezo.ui.ZenreZoParticipationAuthActivity
import com.pelnono.work.zenrezo.ui.PrivateSpaceLoginActivity
import com.pelnono.work.zenrezo.ui.PrivateSpaceMainActivity
import com.pelnono.work.zenrezo.ui.RecycleBinActivity
import com.pelnono.work.zenrezo.ui.ShareRecordListActivity
import com.pelnono.work.zenrezo.utils.WorkZenreZoStringUtils
import com.pelnono.work.zenrezo.utils.WorkMenuUtils
import com.pelnono.work.zenrezo.viewmodel.WorkZenreZoViewModel
import com.pelnono.work.zenrezo.widget.WorkPopZenreZoShare
import com.pelnono.work.utils.BusinessUtil
import dagger.hilt.android.AndroidEntryPoint
import zenrezo.state.ResourceDetailState
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sorting.ResourceSortComparator

/**
 * Implements OnClickPositionListener so that an adapter position click opens the operate menu, and
 * ClickMenuListener so that a menu code can be routed back through onClickMenu.
 */
@AndroidEntryPoint
abstract class BaseZenreZoListActivity : Hilt_BaseZenreZoListActivity(), OnClickPositionListener<ResourceTable>,ClickMenuListener {

    /**
     * Reads operateModel, so it must run only after onClickPosition has assigned it; codes other
     * than 11, 6 and 19 do nothing. Code 6 builds a new share dialog and stores it in shareDialog,
     * which onActivityResult later uses.
     */
    override fun onClickMenu(operateType: Int) {
        when (operateType) {
            11 -> {
                zenreZoVM.showDeleteConfirm(this,operateModel)
            }
            6 -> {
                shareDialog =  WorkPopZenreZoShare(this)
                shareDialog.setShareFileTable(operateModel)
                shareDialog.setEnterpriseTable(enterpriseTable)
                shareDialog.showAtBottom(window.decorView)
            }
            19 -> {
                ZenreZoParticipationAuthActivity.startActivity(this,operateModel)
            }
        }
    }

    /**
     * Registers after the base class has registered, so that onEvent receives ResourceDetailState
     * posts from this screen and from others.
     */
    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    /**
     * When true, function-folder types get the "+" section code, which stays out of the side
     * index, and createDisplayNameSource is called with isHome set.
     */
    protected var home = false
    protected lateinit var intentModel:ResourceTable
    /**
     * Item the menu acts on; onClickPosition sets it, and every menu handler and view-model
     * callback reads it, so it must be assigned before any of them runs.
     */
    private lateinit var operateModel:ResourceTable
    protected var recyclerView: RecyclerView? = null
    lateinit var adapter : ZenreZoListAdapter
    /**
     * Full current list; updateListView replaces its contents with each finished sort, and onEvent
     * and onItemDeleted edit it before sorting again.
     */
    protected val resultList = ArrayList<ResourceTable>()
    /**
     * Handle for the sort in flight, so that a new sort can cancel it.
     */
    private var sortDisposable: Disposable? = null
    /**
     * Section codes from the last finished sort; an empty list is passed on as an empty side
     * index.
     */
    private var codeList: MutableList<String> = ArrayList()
    protected lateinit var spaceId:String //空间id
    /**
     * Holds at most one item, because toggleCheckedItem clears it before adding.
     */
    protected val checkedList= mutableListOf<ResourceTable>()
    lateinit var zenreZoVM:WorkZenreZoViewModel //勾盘viewModel
    protected var pendingRefresh=false
    protected lateinit var resourceId:String
    lateinit var enterpriseTable:EnterpriseTable
    protected var parentId=0L
    /**
     * Mode passed to the adapter and to child list screens; 3 turns item taps into selection
     * instead of navigation.
     */
    protected var operate =0
    private lateinit var shareDialog: WorkPopZenreZoShare //外链弹窗




    /**
     * adapter, intentModel and operate must already be set by the subclass, because they are
     * passed to the adapter here. The view model must be obtained before observeData subscribes to
     * its LiveData.
     */
    override fun initValue() {
        super.initValue()
        // Falls back to an empty EnterpriseTable, so that the share dialog and the display-name
        // calls still get a non-null value.
        enterpriseTable = BusinessUtil.instance.getEnterpriseTable() ?: EnterpriseTable()
        recyclerView = findView(R.id.baseRecyclerView)
        recyclerView?.init(adapter)
        adapter.setParentResource(intentModel)
        adapter.setOperateType(operate)
        adapter.setClickListener(this)
        //vm获得
        zenreZoVM = ViewModelProvider(this).get(WorkZenreZoViewModel::class.java)//vm
        observeData()
    }

    /**
     * 接收vm数据,可由其他页面再次添加
     */
    open fun observeData() {
        // Observers are bound to this activity's lifecycle and stop delivering once it is
        // destroyed.
        zenreZoVM.delToTrashResult.observe(this) { b: Boolean? ->
            onItemDeleted(b)
        }
        zenreZoVM.updateResResult.observe(this){it->
            postRefreshEvent(it)
        }
        zenreZoVM.setTopResult.observe(this) { b: Boolean? ->
            onToggleTopConfirmed(b)
        }
    }

    /**
     * Removes the item the menu acted on without reading the Boolean, then sorts again, which
     * rebuilds the adapter data and the side index.
     */
    private fun onItemDeleted(b : Boolean?){
        //删除成功
        resultList.remove(operateModel)
        sortResultList(resultList)
    }

    /**
     * With selected false, onEvent replaces the item that has the same rid instead of adding it,
     * but only if its parentRid matches the open folder.
     */
    private fun postRefreshEvent(it: ResourceTable){
        val folderOperateEvent = ResourceDetailState()
        folderOperateEvent.selected = false
        folderOperateEvent.model = it
        EventBus.getDefault().post(folderOperateEvent)
    }


    /**
     * A null result means nothing changed. Otherwise isTop is flipped, and setTopTime becomes the
     * current time when the item is pinned or 0 when it is unpinned. The change is saved and
     * posted so that onEvent moves the item into or out of the "↑" section.
     */
    private fun onToggleTopConfirmed(b: Boolean?){
        if (b == null){
            return
        }
        //置顶成功
        operateModel.isTop = !operateModel.isTop
        operateModel.setTopTime = if (operateModel.isTop) System.currentTimeMillis() else 0L
        // The database write runs on a plain background thread, and the event below is posted
        // without waiting for it.
        Thread {
            EnterpriseDb.instance().resourceDao().saveOrInsert(operateModel)
        }.start()
        val folderOperateEvent = ResourceDetailState()
        folderOperateEvent.model = operateModel
        EventBus.getDefault().post(folderOperateEvent)
    }

    override fun onClickPosition(item: ResourceTable, position: Int) {
        // Items of type 10002 get no menu.
        if (item.type == 10002)
            return//私密空间
        operateModel = item
        showOperateMenu()
    }

    /**
     * Single selection: the previously checked item is found in adapter.list by rid and unchecked,
     * then the tapped item is checked. With A checked, tapping B gives checkedList [B]. Tapping A
     * again unchecks A, clears the list and then checks A again, so A stays selected.
     */
    private fun toggleCheckedItem(item: ResourceTable) {
        if (checkedList.isNotEmpty()) {
            for (i in adapter.list.indices) {
                val tmpItem = adapter.list[i]
                if (tmpItem.rid == checkedList[0].rid) {
                    tmpItem.isCheck = false
                    adapter.notifyDataSetChanged()
                    break
                }
            }
            checkedList.clear()
        }
        if (!checkedList.contains(item)) {
            item.isCheck = true
            checkedList.add(item)
        }
    }

    protected val path=  "/"

    /**
     * show 操作菜单
     */
    private fun showOperateMenu() {
        // Falls back to a generic title when the item has no name.
        val operateText = operateModel.name?:getString(R.string.operate)

        // WorkMenuUtils picks the entries for this item; the lambda below routes the code that
        // comes back.
        val itemModelList = WorkMenuUtils.instance.getFileActions(this, operateModel)

        PopBottomActionDialog(this, operateText,itemModelList) {
            when (it) {
                8 -> zenreZoVM.downloadResource(operateModel)
                6 -> {
                    // The audit count is queried on IO, then control returns to Main to show
                    // either an error toast (count above 0) or the share dialog. lifecycleScope
                    // cancels this if the activity is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        val num = EnterpriseDb.instance().resourceDao().queryAuditNum(operateModel.rid)
                        withContext(Dispatchers.Main){
                            if (num>0){
                                ToastUtils.error(getString(R.string.share_yellow_share_tip))
                            }else{
                                showShareDialog()
                            }
                        }
                    }

                }
                19 -> {
                    ZenreZoParticipationAuthActivity.startActivity(this, operateModel)
                }
                9 -> {
                    Logger.logWarn("sgl", "---私密空间")
                    PrivateSpaceLoginActivity.startActivity(this,operateModel)
                }
                11 -> {
                    zenreZoVM.showDeleteConfirm(this,operateModel)
                }
                23 -> {
                    //彻底删除
                    zenreZoVM.showCleanTrashConfirm(this,operateModel)
                }
                // Codes 24 and 25 are handed to the view model together with the code itself.
                24,
                25->{
                    zenreZoVM.handleMenuAction(it,operateModel)

                }
                15 -> {
                    //置顶
                    zenreZoVM.setTop(operateModel)
                }
                // These codes open FolderOperateActivity with the current list and the chosen
                // code.
                10, 29, 30 -> FolderOperateActivity.startActivity(this,operateModel,resultList,it)
            }
        }.showAtBottom(window.decorView)
    }

    private fun showShareDialog(){
        //外链分享
        shareDialog = WorkPopZenreZoShare(this)
        shareDialog.setShareFileTable(operateModel)
        shareDialog.setEnterpriseTable(enterpriseTable)
        shareDialog.showAtBottom(window.decorView)
    }

    /**
     * Only RESULT_OK with request 100 is handled. It reads a ParticipationPermissionModel from
     * "extra_data_model" and hands it to the share dialog, which a share action must have created
     * before.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode){
            RESULT_OK -> {
                when(requestCode){
                   //参与授权
                    100 ->{
                        val participationModel = data?.getSerializableExtra("extra_data_model") as ParticipationPermissionModel
                        shareDialog.setSaveModel(participationModel)
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * 更新我的工作列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(folderOperateEvent: ResourceDetailState) {
        Logger.logWarn("sgl", "======folderOperateEvent")
        // Every posted event must carry a model.
        val fileTable = folderOperateEvent.model!!
        // Only items whose parent is the open folder change this list.
        if (intentModel.rid == fileTable.parentRid) {//当前页面刷新
            // selected true adds the item unless an equal one is already there. Otherwise the
            // first item with the same rid is replaced, and the list stays as it is if none
            // matches. Both branches sort again.
            if (folderOperateEvent.selected) {
                Logger.logWarn("sgl", "======当前页面刷新")
                if (!resultList.contains(fileTable)) {
                    resultList.add(fileTable)
                }
                sortResultList(resultList)
            } else {
                for (j in resultList.indices) {
                    if (resultList[j].rid == fileTable.rid) {
                        resultList[j] = fileTable
                        break
                    }
                }
                sortResultList(resultList)
            }
        }
    }

    /**
     * 对返回的列表进行排序
     */
    @SuppressLint("CheckResult")
    protected open fun sortResultList(listData: List<ResourceTable>) {
        // Disposing the previous sort first keeps an older, slower result from overwriting the
        // list built from newer data. codeList is cleared here and replaced by the codes collected
        // in the pipeline when the sort completes, so it only reflects the latest sort.
        if (sortDisposable != null && !sortDisposable!!.isDisposed) {
            sortDisposable!!.dispose()
            sortDisposable = null
        }
        codeList.clear()
        // Collected on the IO thread without duplicates or "+". For items coded B, ↑, B, +, # it
        // ends as [B, ↑, #].
        val sortCodes: MutableList<String> = ArrayList()
        // Iterates a copy, so later edits to resultList don't affect a sort that is already
        // running.
        Flowable.fromIterable(ArrayList(listData))//Filter
            .filter { fileTable: ResourceTable ->
                filterItem(fileTable)
            }
            .flatMap { map: ResourceTable ->
                WorkZenreZoStringUtils.instance.createDisplayNameSource(
                    this@BaseZenreZoListActivity,
                    map,
                    enterpriseTable,intentModel,
                    isHome = home
                )
            }
            .map {
                // The code is stored on the item as well, for use after sorting.
                val code = getSideCode(it)
                it.code = code
                if (!sortCodes.contains(code) && code != "+") {
                    sortCodes.add(code)
                }
                it
            }
            .toSortedList(getCodeComparator())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { d -> sortDisposable = d }
            .subscribe { list: List<ResourceTable> ->
                codeList = sortCodes
                // Hands the sorted list over as the new list content.
                updateListView(home,list as ArrayList<ResourceTable>)
            }
    }

    /**
     * The side codes are ordered and sent to the subclass hook first, then resultList and the
     * adapter are replaced. The empty view shows NO_DATA only for an empty result.
     */
    private fun updateListView(home: Boolean, list: ArrayList<ResourceTable>) {
        Logger.logWarn("sgl", "=======$home")
        if (codeList.isNotEmpty()) {
            sortCodeList(codeList)
        }
        afterOperateUpdateSideCodeView(codeList.toTypedArray())

        if (resultList.isNotEmpty()) resultList.clear()
        resultList.addAll(list)
        findView<EmptyView>(R.id.baseEmptyView)?.setState(if (list.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        adapter.setData(list)
    }

    /**
     * 侧边栏
     */
    private fun sortCodeList(sideElementList: MutableList<String>) {
        // "↑" is taken out before sorting and put back afterwards, at index 1 when "☆" is present
        // and at index 0 otherwise. Either way it never depends on the comparator's order.
        val isContainsStar = sideElementList.contains("↑")
        if (isContainsStar) sideElementList.remove("↑")
        Collections.sort(sideElementList, StarHashFirstComparator())
        if (isContainsStar) sideElementList.add(if (sideElementList.contains("☆")) 1 else 0, "↑")
    }

    /**
     * Hook for subclasses to show the side index; it does nothing by default.
     */
    protected open fun afterOperateUpdateSideCodeView(codeList: Array<String>) {}

    /**
     * Keeps every item by default; subclasses override it to drop items before sorting.
     */
    protected open fun filterItem(fileTable: ResourceTable): Boolean {
        return true
    }

    private fun getCodeComparator(): Comparator<ResourceTable> {
        return ResourceSortComparator()
    }

    /**
     * True, which means the "#" section, for an empty name, a first character that isCnorEn
     * classifies as 3, or a name with no pinyin first letter.
     */
    private fun isCnReg(name: String): Boolean {
        return TextUtils.isEmpty(name) || CommonUtils.isCnorEn(name[0]) == 3
                || TextUtils.isEmpty(Cn2Spell.instance().getPinYinFirstLetter(name))
    }

    /**
     * 排序过滤，进入不同的分区
     */
    private fun getSideCode(model: ResourceTable): String {
        // A null name is treated as empty, so it ends in "#" unless an earlier branch applies.
        val name = model.name ?: ""
        // The first match wins: "+" only on the home screen for function-folder types, then "☆",
        // then "↑", then "#", else the uppercased pinyin first letter. A pinned function folder
        // therefore still gets "☆".
        return if (home && ResourceMimeType.isFuncFolderType(model.mimeType)) {
            "+"
        } else if (ResourceMimeType.isFunctionFolder(model.mimeType)) {
            "☆"
        } else if (model.isTop || ResourceMimeType.isInitSystemFile(model.mimeType)) {
            // Sets isTop on initial system files too, so later code treats them as pinned.
            model.isTop = true
            "↑"
        } else if (isCnReg(name)) {
            "#"
        } else {
            Cn2Spell.instance().getPinYinFirstLetter(name).uppercase(Locale.getDefault())
        }
    }

    /**
     * The id is parsed from scopeId only for department mime types; any other type or a null
     * scopeId gives 0.
     */
    private fun getDepartmentId(item: ResourceTable): Long {
        return if (ResourceMimeType.departmentMimeTypeList.contains(item.mimeType)) {
            item.scopeId?.let { WorkZenreZoStringUtils.instance.parseDepartmentId(it) } ?: 0
        } else {
            0
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Item taps select in mode 3 and navigate otherwise.
        adapter.setItemClickListener { view, item, position ->
            Logger.logWarn("sgl", item.toString())
            if(operate == 3){
                //多选
                toggleCheckedItem(item)
            }else{
                when (item.mimeType) {
                    // Inside a private space (parent mimeType 10002) the main screen opens;
                    // elsewhere the login screen opens.
                    3008 -> {
                        if (intentModel.mimeType==10002){
                            PrivateSpaceMainActivity.startActivity(this,item,"123456",1)
                        }else{
                            PrivateSpaceLoginActivity.startActivity(this)
                        }
                    }
                    3005 ->
                        //查看分享详情
                        ShareRecordListActivity.startActivity(this,item.rid,item.name)
                    3003 -> RecycleBinActivity.startActivity(this,item.scopeId,item.name)
                    else -> if (item.type == 10002) {
                        Logger.logWarn("sgl","私密空间帮助文档")
                    } else if (item.isDir) {
                        // Directories open a nested list with their department id and the same
                        // operate mode.
                        ZenreZoListActivity.startActivity(this, item,getDepartmentId(item),operate)
                    } else{
                        // Other files open in WebActivity at DriveConfig.mediaUrl followed by the
                        // item's location.
                        WebActivity.start(this, item.name,
                            DriveConfig.mediaUrl + item.location, false, R.color.white)
                    }
                }
            }


        }
    }

}
