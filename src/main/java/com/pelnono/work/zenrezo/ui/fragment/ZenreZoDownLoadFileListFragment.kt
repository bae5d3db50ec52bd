/*
 * Fragment that shows download records from TransferDb in a sticky-header list sorted by
 * DownloadOrderComparator. downLoadList holds the source records, and loadList filters it through
 * shouldShowTable before passing the sorted result to the adapter on the main thread. onLazyLoad
 * fills downLoadList from the database. enterBatchMode refreshes downLoadList from the adapter and
 * toggles hiding of records whose downState is 5. confirmDeleteFinished drops those records from
 * both the database and the list. hasDownloadSuccess is set by a ResourceEnabledState event or
 * while filtering, and it gates the delete dialog.
 */
package com.pelnono.work.zenrezo.ui.fragment

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.work.R
import com.pelnono.work.zenrezo.adapter.WorkDownLoadListAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import javax.inject.Inject
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.layout_recyclerview.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sorting.DownloadOrderComparator
import zenrezo.state.ResourceEnabledState
import io.reactivex.android.schedulers.AndroidSchedulers

@AndroidEntryPoint
class ZenreZoDownLoadFileListFragment : Hilt_ZenreZoDownLoadFileListFragment() {

    @Inject
    lateinit var workDownLoadListAdapter: WorkDownLoadListAdapter


    /**
     * Once set by an event or by shouldShowTable, this is cleared only by a false event or a
     * confirmed delete.
     */
    private var hasDownloadSuccess = false

    //是否进行批量操作
    private var batchOperate = false

    private var downLoadList = arrayListOf<DownLoadFileTable>()

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView() {
        super.initView()
        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        baseEmptyView?.setEmptyMsg(R.string.download_list_empty_tip)

        baseRecyclerView?.init(workDownLoadListAdapter)
        val headersDecoration = StickyRecyclerHeadersDecoration(workDownLoadListAdapter)
        baseRecyclerView?.addItemDecoration(headersDecoration)
        // Clears the decoration's headers whenever the whole data set changes, such as after
        // notifyDataSetChanged in setAllDownloadState, so headers follow the new rows.
        workDownLoadListAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecoration.invalidateHeaders()
            }
        })
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        //子线程查询下载记录,主线程刷新列表
        roomIoMain({
            // The query runs off the main thread, and the callback then replaces downLoadList and
            // reloads on the main thread.
            TransferDb.instance().downLoadFileDao()
                .queryAll()
        }) {
            downLoadList.clear()
            downLoadList.addAll(it)
            loadList()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Lets the adapter switch the empty view by itself when its own content becomes empty or
        // non-empty.
        workDownLoadListAdapter.setOnEmptyListener {
            baseEmptyView?.setState(if (it) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        }

    }

    /**
     * 是否更新了下载的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateDownloadSuccessEvent: ResourceEnabledState) {
        hasDownloadSuccess = updateDownloadSuccessEvent.enabled
    }

    /**
     * 设置全部下载或者暂停按钮状态
     * @param isStartAll 开始还是暂停
     */
    fun setAllDownloadState(isStartAll: Boolean) {
        // Edits the adapter's current items in place rather than downLoadList.
        val list = workDownLoadListAdapter.list;
        list.forEach {
            if (it.downState != 5) {
                // For example, states 1, 5 and 3 become 0, 5 and 0 when starting all, or 2, 5 and
                // 2 otherwise.
                it.downState = if (isStartAll) 0 else 2;
            }

        }
        // Rebinds every row, because any item may have changed.
        workDownLoadListAdapter.notifyDataSetChanged();
    }

    /**
     * 进入批量操作
     */
    fun enterBatchMode(doBatch: Boolean) {
        batchOperate = doBatch
        if (batchOperate) {
            // Entering batch mode copies what the adapter shows, then hides downState 5 records.
            // Leaving reuses downLoadList unchanged, so those records reappear.
            downLoadList.clear()
            downLoadList.addAll(workDownLoadListAdapter.list)
        }
        loadList()
    }

    /**
     * 显示删除确认结果框
     */
    fun confirmDeleteFinished() {
        if (hasDownloadSuccess && workDownLoadListAdapter.list.isNotEmpty()) {
            // Throws if the fragment is no longer attached to an activity.
            val deleteSuccessConfirmDialog = CommonConfirmDialog(activity!!)
            deleteSuccessConfirmDialog.setTitle(R.string.pop_title_normal)
            deleteSuccessConfirmDialog.setData(R.string.transfer_finish_del_tip)
            deleteSuccessConfirmDialog.setConfirmText(R.string.confirm)
            deleteSuccessConfirmDialog.setSureResponse {
                //异步删除已下载的
                thread {
                    TransferDb.instance().downLoadFileDao().deleteByDownState(5)
                }
                // Removes through the iterator so the list can shrink while it is being iterated.
                val list = downLoadList.iterator()
                while (list.hasNext()) {
                    val downLoadFileTable = list.next()
                    if (downLoadFileTable.downState == 5) {
                        list.remove()
                    }
                }
                // Cleared before reloading; no downState 5 record remains, so shouldShowTable will
                // not set it again.
                hasDownloadSuccess = false
                loadList()
            }
            deleteSuccessConfirmDialog.show()
        }


    }

    /**
     * 是否显示
     */
    private fun shouldShowTable(downLoadFileTable: DownLoadFileTable): Boolean {
        var result = true
        // Filtering has a side effect: any visible downState 5 record turns hasDownloadSuccess on,
        // which enables the delete dialog.
        if (!hasDownloadSuccess && downLoadFileTable.downState == 5) {
            hasDownloadSuccess = true
        }
        if (batchOperate) {
            if (downLoadFileTable.downState == 5) {
                result = false
            }
        }
        return result
    }

    /**
     * 重新加载列表数据
     */
    @SuppressLint("CheckResult")
    private fun loadList() {
        // filter runs on the calling thread before the Flowable exists, so only sorting happens on
        // the IO scheduler.
        Flowable.fromIterable(downLoadList.filter(this::shouldShowTable))
            .toSortedList(DownloadOrderComparator())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                workDownLoadListAdapter.setData(it as ArrayList<DownLoadFileTable>)
                baseEmptyView?.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)

            }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Registration lets event receive ResourceEnabledState on the main thread.
        EventBus.getDefault().register(this)
    }


}
