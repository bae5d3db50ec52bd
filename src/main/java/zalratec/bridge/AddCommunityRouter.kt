package zalratec.bridge

import androidx.activity.ComponentActivity
import app.callback.ActivityCallback

/**
 * Forwards the activity-ready callback to the fixed AddCommunity path, without extras.
 */
class AddCommunityRouter : ActivityCallback {
    override fun onActivityReady(activity: ComponentActivity) {
        g0.a_2.c().a("/zalraTec/property/AddCommunity")
            .B()
    }
}
