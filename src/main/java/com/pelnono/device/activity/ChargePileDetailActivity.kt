/*
 * Fetches one charge pile by the code passed in, then uses its name as the title and hands its
 * ports to mPortAdapter, showing the empty view when it has none.
 */
package com.pelnono.device.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.device.api.DeviceApiClient
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.device.R
import com.pelnono.device.adapter.ChargeDetailPortAdapter
import header.HeaderHelper

/**
 * 充电桩详情: the charge pile of the code in "extra_code", titled with its name, and its ports.
 */
class ChargePileDetailActivity : Hilt_ChargePileDetailActivity<LayoutRecyclerviewBinding>() {
    lateinit var mPortAdapter: ChargeDetailPortAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Hidden until the load decides whether there are ports.
        b.emptyView.setState(EmptyView.Status.DISMISS)
        b.baseRecyclerView.init(mPortAdapter)
    }

    override fun getData() {
        super.getData()
        // A null code from the starter goes to the request unchanged; a failure only toasts, and
        // the title and ports stay as they were.
        DeviceApiClient.getChargePileDetail(intent.getStringExtra("extra_code"), HeaderHelper.getHeaders()).subscribeBy({ pile ->
            setHeadTitle(pile.name)
            mPortAdapter.setData(pile.ports, false)
            b.emptyView.setEmptyView(pile.ports.isEmpty())
        }, { ToastUtils.error(it) })
    }

    companion object {
        /**
         * The key matches what getData reads; code may be null.
         */
        fun startActivity(context: Context, code: String?) {
            context.startActivity(Intent(context, ChargePileDetailActivity::class.java).putExtra("extra_code", code))
        }
    }
}
