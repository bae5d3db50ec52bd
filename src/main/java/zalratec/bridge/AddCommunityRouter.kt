/*
 * Implements ActivityCallback by having ARouter navigate to the add-community route once an
 * activity reports it is ready.
 */
package zalratec.bridge

import androidx.activity.ComponentActivity
import app.callback.ActivityCallback
import com.alibaba.android.arouter.launcher.ARouter

class AddCommunityRouter : ActivityCallback {
    override fun onActivityReady(activity: ComponentActivity) {
        ARouter.getInstance().build("/zalraTec/property/AddCommunity")
            .navigation()
    }
}
