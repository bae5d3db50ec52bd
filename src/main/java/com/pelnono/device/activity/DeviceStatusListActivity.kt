package com.pelnono.device.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.ConcatAdapter
import app.device.api.DeviceApiClient
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceGroupMenuAdapter
import com.pelnono.device.adapter.itemview.ChargePileItemView
import com.pelnono.device.adapter.itemview.CloudIrrigateItemView
import com.pelnono.device.adapter.itemview.DefaultItemView
import com.pelnono.device.adapter.itemview.ItemDeviceMonitorView
import com.pelnono.device.adapter.itemview.OnOffItemView
import com.pelnono.device.adapter.itemview.SwitchItemView
import com.pelnono.device.adapter.itemview.VoiceBroadcastItemView
import com.pelnono.device.adapter.itemview.WifiProbeItemView
import com.pelnono.device.adapter.itemview.WriteCardItemView
import com.pelnono.device.adapter.itemview.ZalraTecItemView
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.DeviceGroupEntity
import header.HeaderHelper
import org.webrtc.g_2

/**
 * 设备状态列表 (devices by status): the user's device groups as a menu, then their devices, each
 * drawn by the item view of its type with its exception shown; a tapped group shows only its
 * devices, a second tap all of them again.
 */
class DeviceStatusListActivity : Hilt_DeviceStatusListActivity<LayoutRecyclerviewBinding>() {
    lateinit var menuGroupAdapter: DeviceGroupMenuAdapter

    val deviceAdapter = MultiItemTypeAdapter<DeviceEntity>()
    private var groups = arrayListOf<DeviceGroupEntity>()

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.device_status_list)
        b.emptyView.setState(EmptyView.Status.DISMISS)
        listOf(
            ZalraTecItemView(), WriteCardItemView(), CloudIrrigateItemView(), SwitchItemView(), OnOffItemView(),
            ChargePileItemView(), VoiceBroadcastItemView(), WifiProbeItemView(),
            ItemDeviceMonitorView(null, YHMonitors(), g_2.b()), DefaultItemView()
        ).forEach { deviceAdapter.addItemViewDelegate(it) }
        b.baseRecyclerView.init(ConcatAdapter(menuGroupAdapter, deviceAdapter))
    }

    override fun getData() {
        super.getData()
        DeviceApiClient.listDeviceStatuses(HeaderHelper.getHeaders()).subscribeBy({
            groups = it
            menuGroupAdapter.setData(it, false)
            showDevices()
            b.emptyView.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        }, { ToastUtils.error(it) })
    }

    /** The devices of the selected group, or of every group when none is selected. */
    private fun showDevices() {
        deviceAdapter.setDatas(groups.filter { menuGroupAdapter.selectedId == null || it.id == menuGroupAdapter.selectedId }.flatMap { it.devices ?: arrayListOf() })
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
