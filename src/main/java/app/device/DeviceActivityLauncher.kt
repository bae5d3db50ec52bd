/*
 * Serves as the belong picker by passing the context and the belong key, name and type unchanged
 * to DeviceMainFragment.startActivity.
 */
package app.device

import android.content.Context
import app.belong.BelongPicker
import com.pelnono.device.activity.DeviceMainFragment

class DeviceActivityLauncher : BelongPicker {
    override fun showBelongPicker(context: Context, mBelongPk: String?, mBelongName: String?, belongType: Int) {
        DeviceMainFragment.startActivity(context, mBelongPk, mBelongName, belongType)
    }
}
