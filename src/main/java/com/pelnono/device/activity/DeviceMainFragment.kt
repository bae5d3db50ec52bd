package com.pelnono.device.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.api.DeviceApiClient
import com.pelnono.base.App
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceGroupMenuAdapter
import com.pelnono.device.adapter.SceneGroupAdapter
import com.pelnono.device.adapter.itemview.addDeviceItemViews
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import header.HeaderHelper

/**
 * 设备首页: the device groups and scenes of the device home tab, and the devices of one belong
 * (a user or an enterprise; the signed-in user when none is given), each row drawn by the item
 * view of its type. A tap on a group shows only its devices, a second tap all of them again; the
 * add entry opens AddDeviceMainActivity, and the list reloads when a device was added.
 */
class DeviceMainFragment : Hilt_DeviceMainFragment() {

    lateinit var sceneGroupAdapter: SceneGroupAdapter

    lateinit var deviceGroupMenuAdapter: DeviceGroupMenuAdapter

    lateinit var monitors: YHMonitors

    private var belongPk: String? = null
    private var belongType = 2

    val deviceAdapter = MultiItemTypeAdapter<DeviceEntity>()
    private lateinit var emptyView: EmptyView

    override fun getLayoutId(): Int = R.layout.frag_device_main

    companion object {
        /** The device home as a tab of the work home screen. */
        fun getFragment(): DeviceMainFragment = DeviceMainFragment()

        /** Opens the device home of one belong (a user or an enterprise) in a ContainerActivity. */
        fun startActivity(context: Context, belongPk: String?, belongName: String?, belongType: Int) {
            ContainerActivity.startContainerActivity(context, DeviceMainFragment::class.java.canonicalName, Bundle().apply {
                putString("belong_pk", belongPk)
                putString("belong_name", belongName)
                putInt("belong_type", belongType)
            })
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        val user = App.instance.getUserInfo
        belongPk = arguments?.getString("belong_pk") ?: user.id.toString()
        belongType = arguments?.getInt("belong_type", 2) ?: 2
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // opened for a belong (in ContainerActivity), the screen is titled with its name
        arguments?.getString("belong_name")?.let { (activity as? BaseActivity)?.setHeadTitle(it) }
        emptyView = findView(R.id.baseEmptyView)
        emptyView.setState(EmptyView.Status.DISMISS)
        findView<RecyclerView>(R.id.rv_device_scene).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = sceneGroupAdapter
        }
        findView<RecyclerView>(R.id.rv_device_group).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = deviceGroupMenuAdapter
        }
        deviceAdapter.addDeviceItemViews(monitors)
        findView<RecyclerView>(R.id.baseRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = deviceAdapter
        }
    }

    override fun initData() {
        super.initData()
        val belong = mapOf("belongPk" to belongPk, "belongType" to belongType)
        DeviceApiClient.listScenes(HeaderHelper.getHeaders())
            .subscribeBy({ sceneGroupAdapter.setData(it, false) }, { ToastUtils.error(it) })
        DeviceApiClient.getDeviceGroupTree(belong.getBody(), HeaderHelper.getHeaders())
            .subscribeBy({ deviceGroupMenuAdapter.setData(it, false) }, { ToastUtils.error(it) })
        loadDevices()
    }

    /** The belong's devices, of the selected group only when one is selected. */
    private fun loadDevices() {
        val body = mapOf("belongPk" to belongPk, "belongType" to belongType, "groupId" to deviceGroupMenuAdapter.selectedId)
        DeviceApiClient.listDevices(body.getBody(), HeaderHelper.getHeaders()).subscribeBy({ list ->
            deviceAdapter.setDatas(list)
            emptyView.setState(if (list.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        }, { ToastUtils.error(it) })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        deviceGroupMenuAdapter.setItemClickListener { _, group, _ ->
            deviceGroupMenuAdapter.selectedId = if (deviceGroupMenuAdapter.selectedId == group.id) null else group.id
            deviceGroupMenuAdapter.notifyDataSetChanged()
            loadDevices()
        }
        findView<View>(R.id.tv_device_add).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                AddDeviceMainActivity.startActivityForResult(this@DeviceMainFragment, belongPk, belongType, deviceGroupMenuAdapter.selectedId)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AddDeviceMainActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) loadDevices()
    }
}
