/*
 * Loads the device type tree into deviceTypeAdapter. A tapped type is kept in chosenType while
 * CommonEditTextActivity collects a name under request code 85. When that screen returns
 * RESULT_OK, onActivityResult hands the entered text to addDevice, which joins it with chosenType
 * and the belong and group extras that startActivityForResult put on the intent. chosenType is the
 * only state shared between the tap and the result, so a name that arrives with no type chosen is
 * dropped.
 */
package com.pelnono.device.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.device.api.DeviceApiClient
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceModelAdapter
import com.pelnono.device.adapter.DeviceTypeAdapter
import com.pelnono.device.adapter.SearchDeviceTypeAdapter
import com.pelnono.device.model.entity.DeviceTypeEntity
import header.HeaderHelper

/**
 * 添加设备 (adds a device: types, models, search): the device types from the server; a tapped type
 * asks for the device's name and binds a device of that type to the belong on the server, then
 * returns RESULT_OK to the device home.
 */
class AddDeviceMainActivity : Hilt_AddDeviceMainActivity<LayoutRecyclerviewBinding>() {
    lateinit var deviceModelAdapter: DeviceModelAdapter

    /**
     * lateinit and not assigned in this class; initView and getData both read it, so it must be
     * set before they run or the read throws.
     */
    lateinit var deviceTypeAdapter: DeviceTypeAdapter

    lateinit var searchDeviceTypeAdapter: SearchDeviceTypeAdapter

    companion object {
        /**
         * DeviceMainFragment compares its result against this code and reloads its devices on
         * RESULT_OK.
         */
        const val REQUEST_CODE = 10931

        fun startActivityForResult(fragment: Fragment, belongPk: String?, belongType: Int, groupId: String?) {
            val intent = Intent(fragment.requireContext(), AddDeviceMainActivity::class.java)
            // addDevice reads these three keys back; belongPk and groupId may be null and then go
            // into the body as null.
            intent.putExtra("belong_pk", belongPk)
            intent.putExtra("belong_type", belongType)
            intent.putExtra("groupId", groupId)
            // Started from the fragment, so the result comes back to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Set on each tap and read when the name comes back; addDevice sends nothing while it is null.
     */
    private var chosenType: DeviceTypeEntity? = null

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.add_device)
        b.emptyView.setState(EmptyView.Status.DISMISS)
        b.baseRecyclerView.init(deviceTypeAdapter)
    }

    override fun getData() {
        super.getData()
        DeviceApiClient.getDeviceTypeTree(emptyMap<String, Any>().getBody(), HeaderHelper.getHeaders()).subscribeBy({
            deviceTypeAdapter.setData(it, false)
            b.emptyView.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        }, { ToastUtils.error(it) })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        deviceTypeAdapter.setItemClickListener { _, type, _ ->
            chosenType = type
            val filter = EditTextFilter()
            filter.title = type.name
            filter.hint = getString(R.string.device_name_hint)
            filter.maxLength = 50
            filter.canEmpty = false
            // 85 is the request code that onActivityResult waits for.
            CommonEditTextActivity.startActivity(this, filter, 85)
        }
    }

    /** Binds a device of the chosen type, named as entered, to the belong. */
    private fun addDevice(name: String) {
        val type = chosenType ?: return
        val body = mapOf(
            "name" to name, "typeValue" to type.value, "typeParentValue" to type.parentValue,
            "belongPk" to intent.getStringExtra("belong_pk"), "belongType" to intent.getIntExtra("belong_type", 2),
            "groupId" to intent.getStringExtra("groupId")
        )
        DeviceApiClient.addDeviceV2(body.getBody(), HeaderHelper.getHeaders()).subscribeBy({
            // The result must be set before finishing, or the opener sees RESULT_CANCELED.
            setResult(Activity.RESULT_OK)
            AppManager.instance().finishActivity(this)
        }, { ToastUtils.error(it) }, isShowLoading = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 85 && resultCode == Activity.RESULT_OK) {
            // With no data or no extra_content, no request is made.
            data?.getStringExtra("extra_content")?.let { addDevice(it) }
        }
    }
}
