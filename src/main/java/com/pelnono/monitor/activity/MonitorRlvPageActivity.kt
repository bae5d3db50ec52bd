/*
 * Loads the monitors of one community into the shared recycler view layout. initView hides the
 * empty view and attaches monitorMenuAdapter. getData then requests the list along with the
 * request headers and fills the adapter with the result.
 */
package com.pelnono.monitor.activity

import android.os.Bundle
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.R
import com.pelnono.monitor.adapter.MonitorMenuAdapter
import header.HeaderHelper
import zalratec.remote.CommunityRemoteService

/**
 * 监控分页 (monitors page by page): the monitors the server holds for the community in
 * "extra_community_id" (all of them when none is given).
 */
class MonitorRlvPageActivity : Hilt_MonitorRlvPageActivity<LayoutRecyclerviewBinding>() {
    lateinit var monitorMenuAdapter: MonitorMenuAdapter

    lateinit var yhMonitors: YHMonitors

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.emptyView.setState(EmptyView.Status.DISMISS)
        b.baseRecyclerView.init(monitorMenuAdapter)
    }

    override fun getData() {
        super.getData()
        // getStringExtra returns null when the extra is missing, so in that case the map carries a
        // null communityId.
        val body = mapOf("communityId" to intent.getStringExtra("extra_community_id")).getBody()
        // On failure the error only goes to ToastUtils.error, and the list and empty view keep
        // their current state.
        CommunityRemoteService.listMonitors(body, HeaderHelper.getHeaders()).subscribeBy({
            monitorMenuAdapter.setData(it, false)
            // For example, zero monitors shows NO_DATA, while three monitors fill the list and
            // keep the empty view dismissed.
            b.emptyView.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        }, { ToastUtils.error(it) })
    }
}
