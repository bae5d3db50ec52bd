/*
 * Renames one device. getIntentData reads the DeviceInfo before initView fills the name field with
 * its title. On save the trimmed name is checked, then sent with the device id. Success writes the
 * new title into the device and puts it back into the starting intent, which becomes the result; a
 * failure shows a toast and keeps the screen open.
 */
package com.pelnono.security

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.utils.CommonUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityModifyDeviceNameBinding
import com.pelnono.user.model.param.ModifyDeviceNameParam

/**
 * 修改设备名称, started for a result by SecurityNavigator with the device under "extra_data" and
 * its list position under "position": the name typed is kept on the server (Device/ModifyTitle),
 * then the screen closes with the renamed device and its position.
 */
class ModifyDeviceNameActivity : BaseBindActivity<ActivityModifyDeviceNameBinding>() {
    private lateinit var device: DeviceInfo

    override fun getLayoutId(): Int = R.layout.activity_modify_device_name

    override fun getIntentData() {
        // The cast throws when the extra is absent or of another type, so callers must always send
        // a DeviceInfo.
        device = intent.getSerializableExtra("extra_data") as DeviceInfo
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.modify_device_name)
        findViewById<EditText>(R.id.et_device_name).setText(device.title)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(v: View) = save()
        }.setViews(findViewById<View>(R.id.btn_save_device_name))
    }

    private fun save() {
        val title = findViewById<EditText>(R.id.et_device_name).text.toString().trim()
        // A name of only spaces trims to empty and is refused here.
        if (title.isEmpty()) {
            ToastUtils.error(R.string.device_name_hint)
            return
        }
        // A device with a null id is sent with id 0L.
        UserApiClient.modifyDeviceTitle(CommonUtils.getAccountSegment(), App.instance.getUserInfo.key, ModifyDeviceNameParam(device.id ?: 0L, title).getBody())
            .io_main().subscribeBy({
                device.title = title
                // Reusing the starting intent returns its "position" extra unchanged next to the
                // renamed device.
                intent.putExtra("extra_data", device)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }, {
                ToastUtils.error(it)
            }, true)
    }
}
