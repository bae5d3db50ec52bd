/*
 * Implements DeviceCallback by turning each callback into the launch of one fixed security
 * activity; only the device-name page is started for a result and carries extras.
 */
package security.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.device.callback.DeviceCallback
import com.pelnono.security.ChangeAccountActivity
import com.pelnono.security.DeviceManageListActivity
import com.pelnono.security.ModifyDeviceNameActivity
import com.pelnono.security.ModifySecurityPswActivity
import java.io.Serializable

/**
 * 安全相关页面跳转路由器。
 */
class SecurityNavigator : DeviceCallback {

    override fun onInit(context: Context) {
        context.startActivity(Intent(context, ModifySecurityPswActivity::class.java))
    }

    /**
     * Sends deviceInfo as extra_data and id as position, and starts the page for a result so the
     * calling activity later gets requestCode back in its result callback.
     */
    override fun onResult(
        activity: Activity,
        requestCode: Int,
        deviceInfo: Serializable,
        id: Int
    ) {
        val intent = Intent(activity, ModifyDeviceNameActivity::class.java).apply {
            putExtra("extra_data", deviceInfo)
            putExtra("position", id)
        }
        activity.startActivityForResult(intent, requestCode)
    }

    override fun onPause(context: Context) {
        context.startActivity(Intent(context, ChangeAccountActivity::class.java))
    }

    override fun onRelease(context: Context) {
        context.startActivity(Intent(context, DeviceManageListActivity::class.java))
    }

}
