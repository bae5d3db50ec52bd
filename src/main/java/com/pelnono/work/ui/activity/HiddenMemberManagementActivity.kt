/*
 * Shows a list of hidden-management menu entries under sticky section headers, and opens a
 * settings screen for whichever entry is tapped. initView builds the adapter, attaches it to the
 * recycler view along with a header decoration that shares it, and then schedules the data load.
 * bindEventListener wires the click handler onto that same adapter.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.work.R
import com.pelnono.work.model.entity.BusinessStaffManageModel
import com.pelnono.work.ui.adapter.HiddenMemberManagementAdapter
import com.pelnono.work.utils.GetJsonListUtils

class HiddenMemberManagementActivity : BaseBindActivity<LayoutRecyclerviewBinding>() {
    /**
     * Both lateinit fields are assigned only in initView, so any access before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hiddenMemberManagementAdapter: HiddenMemberManagementAdapter
    private lateinit var headersDecor: StickyRecyclerHeadersDecoration

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, HiddenMemberManagementActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.hidden_management)
        findView<EmptyView>(R.id.baseEmptyView)?.state = EmptyView.Status.DISMISS
        hiddenMemberManagementAdapter = HiddenMemberManagementAdapter()
        b.baseRecyclerView.init(hiddenMemberManagementAdapter)
        headersDecor = StickyRecyclerHeadersDecoration(hiddenMemberManagementAdapter)
        b.baseRecyclerView.addItemDecoration(headersDecor)
        // Whenever the adapter reports a full data change, invalidateHeaders makes the decoration
        // drop headers built for the previous data, so stale section titles are not drawn.
        hiddenMemberManagementAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecor.invalidateHeaders()
            }
        })
        initData()
    }

    private fun initData() {
        // Posted to the calling thread's looper, the list loads 50 ms later, after initView has
        // returned.
        Handler().postDelayed({
            val hiddenManagementMenu = GetJsonListUtils.getHiddenManagementMenu(this)
            hiddenMemberManagementAdapter.setData(hiddenManagementMenu as java.util.ArrayList<BusinessStaffManageModel>)
        }, 50)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // HiddenSetActivity receives the tapped item's itemId.
        hiddenMemberManagementAdapter.setItemClickListener { _, item, _ ->
            HiddenSetActivity.startActivity(context, item.itemId)
        }
    }
}
