/*
 * Base activity that lists share records in the common list layout and cancels shares through
 * ShareResViewModel, either for every selected record or for the single operateShareModel. When
 * the view model's deleteResult emits, the matching records are removed from recordList locally.
 * selectList decides which path that removal takes. After each removal, the empty view and bottom
 * toolbar are updated to show whether any records remain.
 */
package com.pelnono.work.zenrezo.ui.base

import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.work.R
import com.pelnono.work.databinding.ActivityCommonListBinding
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.adapter.ShareRecordListAdapter
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel
import com.pelnono.work.zenrezo.viewmodel.ShareResViewModel
import com.pelnono.work.utils.BusinessUtil
import kotlinx.android.synthetic.main.activity_common_list.*

abstract class BaseShareRecordListActivity : BaseBindActivity<ActivityCommonListBinding>() {

    val shareResVm by lazy { ViewModelProvider(this)[ShareResViewModel::class.java] }

    /**
     * 分享记录列表
     */
    protected var recordList = arrayListOf<ZenreZoShareModel>()
    // Delegates to recordList, so reading or assigning listData reads or replaces the same list.
    protected var listData by ::recordList

    //进行分享或者详情操作的分享记录
    protected lateinit var operateShareModel: ZenreZoShareModel

    //选中的列表
    protected val selectList = arrayListOf<ZenreZoShareModel>()

    lateinit var enterpriseTable: EnterpriseTable

    // Subclasses must assign this before initValue runs, because initValue binds it to the
    // recycler view.
    lateinit var shareLogAdapter: ShareRecordListAdapter

    override fun getLayoutId(): Int = R.layout.activity_common_list

    /**
     * 底部菜单栏
     */
    override fun showBottomToolBar(): Boolean = true

    override fun initValue() {
        super.initValue()
        // Falls back to a new EnterpriseTable when none is stored, so share still has an id to
        // send.
        enterpriseTable = BusinessUtil.instance.getEnterpriseTable() ?: EnterpriseTable()
        baseRecyclerView?.init(shareLogAdapter)
        // Open so subclasses can add observers; overrides should call super to keep delete
        // handling.
        observeData()
    }

    /**
     * 确认取消分享（批量或单个）
     */
    protected fun share(isBatch: Boolean) {
        val sharedIds = arrayListOf<String>()
        if (isBatch) {
            selectList.forEach {
                // Records with a null sharedId are skipped, so the id list can be shorter than
                // selectList.
                it.sharedId?.let { sharedId ->
                    sharedIds.add(sharedId)
                }
            }
        } else {
            // Single mode needs operateShareModel assigned first; a null sharedId is sent as an
            // empty string.
            sharedIds.add(operateShareModel.sharedId ?: "")
        }
        shareResVm.confirmCancelShare(this, sharedIds, enterpriseTable.id)
    }

    protected open fun observeData() {
        shareResVm.deleteResult.observe(this) {
            onDeleteResult(it)

        }
    }


    // The emitted value is not read, so any emission removes records locally.
    private fun onDeleteResult(b: Boolean?) {
        if (selectList.isNotEmpty()) {
            // Removes every occurrence equal to a selected record, then clears the selection.
            recordList.removeAll(selectList.toSet())
            clearAndRefreshList()
        } else {
            recordList.remove(operateShareModel)
            shareLogAdapter.setData(recordList)
        }
        shareLogAdapter.setData(recordList)
        updateEmptyState(recordList.isEmpty())
    }

    private fun clearAndRefreshList() {
        selectList.clear()
        shareLogAdapter.setData(recordList)
    }

    // Empty hides the bottom toolbar and shows NO_DATA; non-empty shows the toolbar and dismisses
    // the empty view.
    protected open fun updateEmptyState(isEmpty: Boolean) {
        val bottomToolBar = getBottomToolBar()
        bottomToolBar?.visibleOrGone(!isEmpty)
        baseEmptyView?.setState(
            if (isEmpty) {
                EmptyView.Status.NO_DATA
            } else {
                EmptyView.Status.DISMISS
            }
        )
    }


}
