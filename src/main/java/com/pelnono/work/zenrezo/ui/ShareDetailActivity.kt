/*
 * Shows the resources of a shared link passed in as a ShareDetailModel. initValue chooses the
 * mode. A non-zero shareInfo hides the toolbar and title and shows the empty state, whose message
 * initView sets to the link-no-longer-exists tip. Otherwise it copies folder level, owner, title
 * and end time from the model and calls assemblyData. assemblyData gathers the resources off the
 * main thread, fills shareItems and passes the list to display to showShareList, which updates the
 * empty view, share info, title and adapter.
 */
package com.pelnono.work.zenrezo.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.view.EmptyView
import com.pelnono.work.R
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ShareDetailModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import sorting.ResourceNameComparator
import java.util.Collections

@AndroidEntryPoint
class ShareDetailActivity : Hilt_ShareDetailActivity() {

    private var shareDetailModel: ShareDetailModel? = null
    /**
     * Stays 0 when the model has no shared block.
     */
    private var shareEndTime: Long = 0
    private val resourceList = arrayListOf<ResourceTable>()

    @SuppressLint("CheckResult")
    private fun assemblyData() {
        // Resources are collected into a list on the io scheduler and delivered on the main
        // thread. shareItems is cleared first, so a repeated call replaces the items rather than
        // appending.
        io.reactivex.Flowable.fromIterable(shareDetailModel?.resources)
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { shareDetailList ->
                shareItems.clear()
                when (folderLevel) {
                    // At level 0 only the first resource is shown, as the root entry, while
                    // shareItems keeps all of them. With no resources the empty state is shown.
                    0 -> {
                        shareItems.addAll(shareDetailList)
                        resourceList.clear()
                        shareItems.firstOrNull()?.let { resourceList.add(it) }
                        showShareList(resourceList)
                    }
                    else -> {
                        // Below level 0 the list is sorted with ResourceNameComparator before it
                        // is stored, so shareItems and the shown list keep one order.
                        Collections.sort(shareDetailList, ResourceNameComparator())
                        shareItems.addAll(shareDetailList)
                        showShareList(shareDetailList)
                    }
                }
            }
    }

    private fun showShareList(dataList: MutableList<ResourceTable>) {
        // Example: an empty list gives NO_DATA, a hidden title and a share info count of 0.
        findView<EmptyView>(R.id.baseEmptyView)?.setState(if (dataList.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        showShareInfo(dataList.size, shareEndTime)
        b.tvShareDetailTitle.visibleOrGone(!dataList.isNullOrEmpty())
        shareDetailAdapter.setList(dataList as ArrayList<ResourceTable>)
    }

    override fun getIntentData() {
        super.getIntentData()
        shareDetailModel = intent.getSerializableExtra("extra_data_model") as ShareDetailModel
    }

    override fun initValue() {
        super.initValue()
        when {
            // Any shareInfo other than 0, including a null model, takes this branch.
            shareDetailModel?.shareInfo != 0 -> {
                bottomToolBar?.gone()
                findView<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.NO_DATA)
                b.tvShareDetailTitle.gone()
            }
            else -> {
                // The batch value becomes the folderLevel that assemblyData branches on; a null
                // model gives 0.
                folderLevel = shareDetailModel?.batch ?: 0
                shareDetailModel?.let {
                    if (it.shared != null) {
                        shareEndTime = it.shared!!.endtime
                        ownerId = it.shared!!.sharedId
                        folderName = it.shared!!.title
                    }
                }
                assemblyData()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.link_share)
        findView<EmptyView>(R.id.baseEmptyView)?.setEmptyMsg(R.string.share_link_no_exist_tip)
    }

    companion object {
        fun startActivity(context: Context, detailModel: ShareDetailModel) {
            // getIntentData reads the model back under the same extra_data_model key.
            Intent(context, ShareDetailActivity::class.java).apply {
                putExtra("extra_data_model", detailModel)
            }.also { context.startActivity(it) }
        }
    }
}
