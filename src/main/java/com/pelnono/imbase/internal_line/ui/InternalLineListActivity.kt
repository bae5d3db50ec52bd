/*
 * Shows the lines listShortNumberGroups returns, replacing the adapter's rows on each load. An
 * InternalLineRefreshEvent posted on EventBus triggers the load again. Tapping a row opens
 * ShortNumbListActivity for that line. The adapter is assigned through
 * InternalLineListAdapterInjector.
 */
package com.pelnono.imbase.internal_line.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.device.api.DeviceApiClient
import chat.state.InternalLineRefreshEvent
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.adapter.InternalLineListAdapter
import dagger.hilt.android.AndroidEntryPoint
import header.HeaderHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 内部线路: the internal lines the signed-in user holds a number in, as the server lists them
 * (im/InternalLine/GroupList), reloaded when the lines change (InternalLineRefreshEvent). A tap
 * opens the line's short numbers.
 */
@AndroidEntryPoint
class InternalLineListActivity : Hilt_InternalLineListActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: InternalLineListAdapter

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, InternalLineListActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.internal_line_title))
        b.baseRecyclerView.init(adapter)
        // The whole line entity goes to ShortNumbListActivity as its "extra_data" extra; that
        // screen reads its groupId and groupName.
        adapter.itemClickListener = { _, line, _ -> ShortNumbListActivity.startActivity(this, line) }
    }

    override fun getData() {
        super.getData()
        // setData replaces the rows, so a refresh does not duplicate lines. A null list becomes an
        // empty one and clears the screen. A failure only shows a toast and keeps the old rows.
        DeviceApiClient.listShortNumberGroups(HeaderHelper.getHeaders())
            .subscribeBy({ adapter.setData(it ?: ArrayList(), false) }, { ToastUtils.error(it) })
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Registering here is what lets event() receive InternalLineRefreshEvent.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, so the reload starts there as initView's work did.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: InternalLineRefreshEvent) {
        getData()
    }
}
