package com.pelnono.security

import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityModifyDeviceNameBinding

/**
 * 修改设备名称, started for a result by SecurityNavigator with the device under "extra_data" and
 * its list position under "position"; shows its layout.
 */
class ModifyDeviceNameActivity : BaseBindActivity<ActivityModifyDeviceNameBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_modify_device_name
}
