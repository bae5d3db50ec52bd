package com.pelnono.device.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import app.device.api.DeviceApiClient
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceGroupMenuAdapter
import com.pelnono.device.adapter.itemview.addDeviceItemViews
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import header.HeaderHelper

/**
 * 设备状态列表 (devices by status): the user's device groups as a menu, then their devices, each
 * drawn by the item view of its type with its exception shown; a tapped group shows only its
 * devices, a second tap all of them again.
 */
class DeviceStatusListActivity : Hilt_DeviceStatusListActivity<LayoutRecyclerviewBinding>() {
    lateinit var menuGroupAdapter: DeviceGroupMenuAdapter

    val deviceAdapter = MultiItemTypeAdapter<DeviceEntity>()

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.device_status_list)
        b.emptyView.setState(EmptyView.Status.DISMISS)
        deviceAdapter.addDeviceItemViews(YHMonitors())
        b.baseRecyclerView.init(ConcatAdapter(menuGroupAdapter, deviceAdapter))
    }

    override fun getData() {
        super.getData()
        DeviceApiClient.listDeviceStatuses(HeaderHelper.getHeaders()).subscribeBy({
            menuGroupAdapter.setData(it, false)
            showDevices()
            b.emptyView.setEmptyView(it.isEmpty())
        }, { ToastUtils.error(it) })
    }

    /** The devices of the selected group, or of every group when none is selected. */
    private fun showDevices() {
        deviceAdapter.setDatas(menuGroupAdapter.list.filter { menuGroupAdapter.selectedId == null || it.id == menuGroupAdapter.selectedId }.flatMap { it.devices ?: arrayListOf() })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        menuGroupAdapter.setItemClickListener { _, group, _ ->
            menuGroupAdapter.selectedId = if (menuGroupAdapter.selectedId == group.id) null else group.id
            menuGroupAdapter.notifyDataSetChanged()
            showDevices()
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DeviceStatusListActivity::class.java))
        }
    }
}
