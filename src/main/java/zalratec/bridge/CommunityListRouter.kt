/*
 * Implements ContextCallback by having ARouter navigate to the community list route on each
 * execute call.
 */
package zalratec.bridge

import android.content.Context
import app.callback.ContextCallback
import com.alibaba.android.arouter.launcher.ARouter

class CommunityListRouter : ContextCallback {
    override fun execute(context: Context) {

        ARouter.getInstance().build("/zalraTec/Owner/CommunityListAct")
            .navigation()
    }

}
