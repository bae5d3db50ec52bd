/*
 * Shows a transfer list screen that displays either upload records or download records in one
 * RecyclerView with sticky headers. A popup on the second toolbar switches between the two. A load
 * reads the current mode's rows from its database, sorts a copy off the main thread, then puts
 * that mode's adapter and header decoration on the list and updates the empty view. The bottom
 * toolbar holds one pause-all or start-all entry, picked by whether the current mode's queue is
 * active. It is rebuilt on mode switches and on ResourceSortState events from EventBus, and every
 * step reads the shared isUploadMode flag, which starts as true.
 */
package com.pelnono.work.zenrezo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.adapter.WorkDownLoadListAdapter
import com.pelnono.work.zenrezo.adapter.WorkUploadFileListAdapter
import com.pelnono.work.zenrezo.utils.WorkDownLoadQueueUtil
import com.pelnono.work.zenrezo.utils.WorkUploadQueueUtil
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import app.logging.Logger.logWarn
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import sorting.DownloadOrderComparator
import sorting.UploadOrderComparator
import zenrezo.state.ResourceSortState

class TransferListActivity : Hilt_TransferListActivity<LayoutRecyclerviewBinding>() {

    /**
     * Header decorations for the two adapters. Only one should be on the RecyclerView at a time,
     * so each apply method removes the other mode's decoration before adding its own.
     */
    internal lateinit var uploadHeadersDecor: StickyRecyclerHeadersDecoration

    internal lateinit var downloadHeadersDecor: StickyRecyclerHeadersDecoration

    /**
     * Both adapters must be assigned before initValue runs, because the decorations are built from
     * them there; reading a lateinit property earlier throws UninitializedPropertyAccessException.
     */
    lateinit var workDownLoadListAdapter: WorkDownLoadListAdapter

    lateinit var workUploadFileListAdapter: WorkUploadFileListAdapter

    private val bottomMenus: ArrayList<BottomMenuEntity> = ArrayList<BottomMenuEntity>()

    private val secondToolbarMenus: ArrayList<BottomMenuEntity> = ArrayList<BottomMenuEntity>()

    /**
     * The latest query result for each mode. The sort methods copy these lists first, so their own
     * order stays as the database returned it.
     */
    private val uploadFiles = ArrayList<UploadFileTable>()

    private val downloadFiles = ArrayList<DownLoadFileTable>()

    /**
     * Popup entries: position 0 is upload mode and position 1 is download mode, as read by
     * showModePopup.
     */
    private val actionItems = ArrayList<BottomActionItemModel>()

    /**
     * Set after the first apply for each mode, so later reloads do not register a second data
     * observer on the same adapter.
     */
    private var downloadHeadersObserverAdded = false

    private var uploadHeadersObserverAdded = false

    /**
     * True means upload mode and false means download mode. It decides which queue, database,
     * adapter and menu labels every method uses.
     */
    private var isUploadMode: Boolean = true

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, TransferListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initValue() {
        super.initValue()
        uploadHeadersDecor = StickyRecyclerHeadersDecoration(workUploadFileListAdapter)
        downloadHeadersDecor = StickyRecyclerHeadersDecoration(workDownLoadListAdapter)
        // The order of the two adds fixes the popup positions that showModePopup turns back into a
        // mode.
        actionItems.add(BottomActionItemModel(context.getString(R.string.upload_list_text), 0))
        actionItems.add(BottomActionItemModel(context.getString(R.string.download_list_text), 1))
        // The first load always shows the upload list, because isUploadMode starts as true.
        loadTransferList()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.emptyView.state = EmptyView.Status.DISMISS
        b.emptyView.setEmptyMsg(R.string.empty_transfer_tip)
        setHeadTitle(R.string.transfer_list)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    private fun pauseAll() {
        // With no connection the user gets an error toast and neither queue is touched. resumeAll
        // makes the same check.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.error(com.pelnono.work.R.string.error_net_hint)
            return
        }
        if (isUploadMode) {
            WorkUploadQueueUtil.getInstance().pauseAll()
        } else {
            WorkDownLoadQueueUtil.getInstance().pauseAll()
        }
    }

    private fun resumeAll() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.error(com.pelnono.work.R.string.error_net_hint)
            return
        }
        if (isUploadMode) {
            WorkUploadQueueUtil.getInstance().startAll(true)
        } else {
            WorkDownLoadQueueUtil.getInstance().startAllOperate(true)
        }
    }

    private fun isAnyTransferring(): Boolean {
        return if (isUploadMode) {
            WorkUploadQueueUtil.getInstance().isUploading()
        } else {
            WorkDownLoadQueueUtil.getInstance().hasActiveTasks()
        }
    }

    private fun loadTransferList() {
        // Both lists are cleared only when their query result arrives, so each keeps its old rows
        // until then.
        if (isUploadMode) {
            // The first lambda's query result arrives as it in the second lambda, which replaces
            // the list contents and starts the sort.
            roomIoMain({
                EnterpriseDb.instance().uploadFileDao().queryAll()
            }) {
                uploadFiles.clear()
                uploadFiles.addAll(it)
                logWarn("sgl", "-------" + uploadFiles.size)
                sortUploadData()
            }
        } else {
            roomIoMain({
                TransferDb.instance().downLoadFileDao().queryAll()
            }) {
                downloadFiles.clear()
                downloadFiles.addAll(it)
                sortDownloadData()
            }
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        // Called after each apply and by both adapters' empty listeners, so rows removed inside an
        // adapter can also bring up the empty view.
        b.emptyView.state = if (isEmpty) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
    }

    private fun showModePopup() {
        PopBottomActionDialog(this, getString(R.string.select), actionItems) { position ->
            logWarn("sgl", "position==$position")

            // For example, tapping position 1 in upload mode gives newMode false, which differs
            // from the current mode, so the mode switches. Tapping the entry for the current mode
            // changes nothing and does not reload.
            val newMode = position == 0
            if (newMode != isUploadMode) {
                isUploadMode = newMode
         logWarn("sgl","===\u5207\u6362\u5230\u5176\u4ed6\u4f20\u8f93\u6e05\u5355\u5217\u8868")
                // Both toolbars are rebuilt before the reload, so their labels and the pause/start
                // choice follow the new mode right away. The list keeps showing the old mode's
                // rows until the query returns.
                refreshSecondToolbar()
                refreshBottomMenus()
                loadTransferList()
            }
        }.showAtBottom(window.decorView)
    }

    override fun showSecondToolbar(): Boolean {
        return true
    }

    @SuppressLint("CheckResult")
    private fun sortDownloadData() {
        // toSortedList emits one list sorted with the comparator; the sort runs on the io
        // scheduler and the result is applied on the main thread.
        Flowable.fromIterable(ArrayList(downloadFiles))
            .toSortedList(DownloadOrderComparator())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { it ->
                applyDownloadData(it)
            }
    }

    private fun applyDownloadData(intList: List<DownLoadFileTable>) {
        // Removing a decoration that is not on the RecyclerView has no effect, so this is harmless
        // on the first download load.
        b.baseRecyclerView.removeItemDecoration(uploadHeadersDecor)
        b.baseRecyclerView.addItemDecoration(downloadHeadersDecor)

        // When the adapter reports a full data change, the observer has the sticky decoration
        // rebuild its headers, so headers match the new rows.
        if (!downloadHeadersObserverAdded) {
            downloadHeadersObserverAdded = true
            workDownLoadListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    downloadHeadersDecor.invalidateHeaders()
                }
            })
        }


        workDownLoadListAdapter.setData(intList as ArrayList<DownLoadFileTable>)
        //加载数据
        b.baseRecyclerView.init(workDownLoadListAdapter)
        // An empty sorted list shows the no-data state; otherwise the empty view is dismissed.
        updateEmptyState(intList.isEmpty())
    }

    @SuppressLint("CheckResult")
    private fun sortUploadData() {
        Flowable.fromIterable(ArrayList(uploadFiles))
            .toSortedList(UploadOrderComparator())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { it ->
                applyUploadData(it)
            }
    }

    private fun applyUploadData(intList: List<UploadFileTable>) {
     logWarn("sgl","\u521d\u59cb\u5316----"+uploadFiles.size)
        b.baseRecyclerView.removeItemDecoration(downloadHeadersDecor)
        b.baseRecyclerView.addItemDecoration(uploadHeadersDecor)

        // Same one-time registration as the download side, guarded by its own flag.
        if (!uploadHeadersObserverAdded) {
            uploadHeadersObserverAdded = true
            workUploadFileListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    uploadHeadersDecor.invalidateHeaders()
                }
            })
        }

        b.baseRecyclerView.init(workUploadFileListAdapter)
        workUploadFileListAdapter.setData(intList as ArrayList<UploadFileTable>)
        updateEmptyState(intList.isEmpty())
    }

    private fun refreshBottomMenus() {
        logWarn("sgl", "======" + isAnyTransferring())
        bottomMenus.clear()
        // The single entry is pause-all while the current mode's queue reports activity and
        // start-all otherwise. bindEventListener chooses the action from this entry's text
        // resource.
        if (isAnyTransferring()) {
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_all_stop, R.string.all_pause))
        } else {
            bottomMenus.add(BottomMenuEntity(R.string.iconfont_all_star, R.string.all_start))
        }
        bottomToolBar?.setBottomMenus(bottomMenus)
    }

    private fun refreshSecondToolbar() {
        secondToolbarMenus.clear()
        // The second toolbar's only entry names the current mode, and tapping it opens the mode
        // popup.
        val textRes = if (isUploadMode) R.string.upload_list_text else R.string.download_list_text
        secondToolbarMenus.add(BottomMenuEntity(R.string.iconfont_select, textRes))
        secondToolBar?.setBottomMenus(secondToolbarMenus)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        secondToolBar?.setItemClickListener { _, _, _ ->
            showModePopup()
        }

        // Each adapter's listener receives whether that adapter is now empty.
        workUploadFileListAdapter.setEmptyListener {
            updateEmptyState(it)
        }


        workDownLoadListAdapter.setOnEmptyListener {
            updateEmptyState(it)
        }
        bottomToolBar?.setItemClickListener { _, bottomMenuEntity, _ ->
            logWarn("sgl", getString(bottomMenuEntity.text))
            // The match is on the menu entry's text resource, so only the two labels built in
            // refreshBottomMenus trigger an action. Any other entry is ignored.
            when (bottomMenuEntity.text) {
                R.string.all_pause -> {
                    pauseAll()
                }

                R.string.all_start -> {
                    resumeAll()
                }

            }
        }
    }

    /**
     * 响应状态更新事件。
     *
     * @param updateEvent 状态更新事件。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateEvent: ResourceSortState) {
        logWarn("sgl", "\u66f4\u65b0\u72b6\u6001\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002")
        // Events are delivered on the main thread. sortType 2 refreshes the menu only in download
        // mode and sortType 1 only in upload mode; any other pairing is ignored.
        if (updateEvent.sortType == 2 && !isUploadMode) {
            Log.e("sgl", "\u66f4\u65b0\u4e0b\u8f7d\u72b6\u6001===" + updateEvent.multiSelect)
            refreshBottomMenus()
        } else if (updateEvent.sortType == 1 && isUploadMode) {
            Log.e("sgl", "\u4e0a\u4f20===" + updateEvent.multiSelect)
            refreshBottomMenus()
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        // Builds the first bottom menu for the starting mode once the toolbar is ready.
        refreshBottomMenus()
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // Builds the first mode label the same way for the second toolbar.
        refreshSecondToolbar()
    }
}
