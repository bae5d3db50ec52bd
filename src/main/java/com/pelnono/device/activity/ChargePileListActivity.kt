/*
 * Requests the devices of belong type 2 and type parent value 10 for the signed-in user's id,
 * fills pileAdapter with them and shows the empty view when none come back. The title comes from
 * the starter's extra, and a tapped row passes the pile's code to ChargePileDetailActivity.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.device.api.DeviceApiClient
import com.pelnono.base.App
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.device.R
import com.pelnono.device.adapter.itemview.ChargePileItemView
import com.pelnono.device.model.entity.DeviceEntity
import header.HeaderHelper

/**
 * 充电桩列表: the signed-in user's charge piles (devices of family 10), titled with the workbench
 * app's name, each row drawn as the device home draws a pile; a row opens the pile's detail.
 */
class ChargePileListActivity : BaseBindActivity<LayoutRecyclerviewBinding>() {

    /**
     * Built with a single delegate when the field is set, so every row uses ChargePileItemView.
     */
    val pileAdapter = MultiItemTypeAdapter<DeviceEntity>().apply { addItemViewDelegate(ChargePileItemView()) }

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Null when the starter passed no title.
        setHeadTitle(intent.getStringExtra("extra_data_title"))
        b.emptyView.setState(EmptyView.Status.DISMISS)
        b.baseRecyclerView.init(pileAdapter)
    }

    override fun getData() {
        super.getData()
        // The user id goes as a string, so an id of 42 is sent as "42", while belongType stays the
        // number 2.
        val body = mapOf("belongPk" to App.instance.getUserInfo.id.toString(), "belongType" to 2, "typeParentValue" to 10)
        DeviceApiClient.listDevices(body.getBody(), HeaderHelper.getHeaders()).subscribeBy({
            pileAdapter.setDatas(it)
            b.emptyView.setEmptyView(it.isEmpty())
        }, { ToastUtils.error(it) })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // ChargePileDetailActivity reads this code back as extra_code.
        pileAdapter.setItemClickListener { _, pile, _ -> ChargePileDetailActivity.startActivity(this, pile.code) }
    }

    companion object {
        fun startActivity(activity: Activity, title: String?) {
            activity.startActivity(
                Intent(activity, ChargePileListActivity::class.java).putExtra("extra_data_title", title)
            )
        }
    }
}
