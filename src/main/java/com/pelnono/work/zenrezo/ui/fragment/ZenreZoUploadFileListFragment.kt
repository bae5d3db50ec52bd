/*
 * Shows the upload records stored in the database as a sorted list with sticky headers. onLazyLoad
 * fills uploadFileList from the upload table. Every refresh goes through loadUploadFiles, which
 * copies that list, filters and sorts it off the main thread, and hands the result to the adapter
 * on the main thread. While editing, the doOperate flag hides records in state 4. The
 * uploadSuccess flag is set by that filter or by a ResourceEditableState event, and it gates the
 * dialog that deletes those records.
 */
package com.pelnono.work.zenrezo.ui.fragment

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.adapter.WorkUploadFileListAdapter
import zenrezo.state.ResourceEditableState
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.layout_recyclerview.*
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import sorting.UploadOrderComparator

/**
 * 文件上传列表
 */
class ZenreZoUploadFileListFragment : Hilt_ZenreZoUploadFileListFragment() {

    lateinit var workUploadFileListAdapter: WorkUploadFileListAdapter
    /**
     * Snapshot that every refresh filters. The adapter's list is what is shown, and it is copied
     * back here only when editing starts.
     */
    private var uploadFileList = ArrayList<UploadFileTable>() //上传记录列表
    /**
     * Written from the io thread in shouldKeepUpload and from the main thread elsewhere. It
     * becomes true once any record in state 4 passes through the filter.
     */
    @Volatile
    private var uploadSuccess = false //上传成功标识
    private var doOperate = false //操作标识(用于判断是否处于编辑状态）

    private fun updateEmptyView(isEmpty: Boolean) {
        baseEmptyView?.setState(
            if (isEmpty) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
        )
    }

    @SuppressLint("CheckResult")
    private fun loadUploadFiles() {
        // Iterates over a copy, so later changes to uploadFileList on the main thread do not touch
        // the stream while it runs on the io thread.
        Flowable.fromIterable(ArrayList(uploadFileList))
            .filter(::shouldKeepUpload)
            .toSortedList(UploadOrderComparator())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::applyUploadList)
    }

    /**
     * Example: with doOperate true and states 1, 4, 2, the records with 1 and 2 are kept and
     * uploadSuccess becomes true. With doOperate false, all three are kept.
     */
    private fun shouldKeepUpload(uploadList: UploadFileTable): Boolean {
        if (!uploadSuccess && uploadList.uploadState == 4) {
            uploadSuccess = true
        }
        return !(doOperate && uploadList.uploadState == 4)
    }

    private fun applyUploadList(list: List<UploadFileTable>) {
        workUploadFileListAdapter.setData(list as ArrayList<UploadFileTable>)
        updateEmptyView(list.isEmpty())
    }

    override fun bindEventListener() {
        super.bindEventListener()
        workUploadFileListAdapter.setEmptyListener { isInit: Boolean -> updateEmptyView(isInit) }
    }

    override fun getLayoutId() = R.layout.layout_recyclerview

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateUploadSuccessEvent: ResourceEditableState) {
        // Delivered on the main thread. The event's editable value overrides whatever the filter
        // last found, and it can also clear the flag.
        this.uploadSuccess = updateUploadSuccessEvent.editable
    }

    /**
     * 是否处于操作状态
     */
    fun setDoOperate(isDoOperate: Boolean) {
        this.doOperate = isDoOperate
        // Entering edit mode re-copies the adapter's list, so state changes made through
        // setAllUploadState are kept. Leaving it refilters the existing snapshot, so records in
        // state 4 show again.
        if (isDoOperate) {
            uploadFileList.clear()
            uploadFileList.addAll(workUploadFileListAdapter.list)
        }
        loadUploadFiles()
    }

    fun showClearFinishedDialog() {
        if (uploadSuccess) {
            if (workUploadFileListAdapter.list.isNotEmpty()) {
                val confirmDialogFinish = CommonConfirmDialog(activity!!)
                confirmDialogFinish.setTitle(R.string.pop_title_normal)
                confirmDialogFinish.setData(R.string.transfer_finish_del_tip)
                confirmDialogFinish.setConfirmText(R.string.confirm)
                confirmDialogFinish.setSureResponse {
                    // The database delete runs on a separate thread and is not waited for. The
                    // in-memory removal below updates the screen independently of it.
                    thread {
                        EnterpriseDb.instance().uploadFileDao().deleteByUploadState(4)
                    }
                    val uploadFileListIterator = uploadFileList.iterator()
                    while (uploadFileListIterator.hasNext()) {
                        if (uploadFileListIterator.next().uploadState == 4) {
                            uploadFileListIterator.remove()
                        }
                    }
                    //刷新上传列表
                    uploadSuccess = false
                    // After the reset, the filter turns uploadSuccess back on only if a record in
                    // state 4 is still in the list.
                    loadUploadFiles()
                }
                confirmDialogFinish.show()
            }
        }
    }

    override fun initView() {
        super.initView()
        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        baseEmptyView?.setEmptyMsg(R.string.upload_list_empty_tip)
        baseRecyclerView?.init(workUploadFileListAdapter)
        val anotherDecoration = StickyRecyclerHeadersDecoration(workUploadFileListAdapter)
        baseRecyclerView?.addItemDecoration(anotherDecoration)
        // Only onChanged is handled, so the sticky headers recompute on full data-set changes but
        // not on item-range notifications.
        workUploadFileListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                anotherDecoration.invalidateHeaders()
            }
        })
    }

    /**
     * Example: states 1, 4, 3 become 0, 4, 0 when isStartAll is true, and 2, 4, 2 when it is
     * false. Only the adapter's list changes, not uploadFileList or the database.
     */
    fun setAllUploadState(isStartAll: Boolean) {
        workUploadFileListAdapter.list.forEach {
            if (it.uploadState != 4) {
                it.uploadState = if (isStartAll) 0 else 2
            }
        }
        workUploadFileListAdapter.notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    override fun onLazyLoad() {
        super.onLazyLoad()
        // Cleared before the query so that a repeated lazy load does not append duplicates. The
        // callback adds the query result and then refreshes the list.
        uploadFileList.clear()
        roomIoMain({ EnterpriseDb.instance().uploadFileDao().queryAll() }) {
            uploadFileList.addAll(it)
            loadUploadFiles()
        }
    }

}
