/*
 * Shows the work orders in a recycler list backed by PropertyViewModel. initView binds the adapter
 * and observes workOrderListResult. getData calls loadWorkOrders, and each result then replaces
 * the whole list and toggles the empty view.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.componet_zalratec.adapter.WorkOrderCommunityAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.componet_zalratec.R
import com.pelnono.zalratec.property.viewmodel.PropertyViewModel

/**
 * 小区工单 (work orders of the communities): the enterprise's work orders as the server lists them;
 * the title comes from the caller.
 */
class WorkOrderCommunityActivity : Hilt_WorkOrderCommunityActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    lateinit var adapter: WorkOrderCommunityAdapter
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java

    companion object {
        /**
         * A null showTitle is stored as it is; initView then keeps the layout's default title.
         */
        fun startActivity(context: Context, showTitle: String?) {
            val intent = Intent(context, WorkOrderCommunityActivity::class.java)
            intent.putExtra("title", showTitle)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        intent.getStringExtra("title")?.let { setHeadTitle(it) }
        b.baseRecyclerView.init(adapter)
        // The observer is tied to this activity's lifecycle. An empty list shows the empty view
        // instead of rows.
        viewModel.workOrderListResult().observe(this) {
            adapter.setData(it, false)
            b.emptyView.setEmptyView(it.isEmpty())
        }
    }

    override fun getData() {
        super.getData()
        // The list arrives through the observer registered in initView, not as a return value.
        viewModel.loadWorkOrders()
    }
}
