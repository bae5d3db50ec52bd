/*
 * Implements DelayApplyCallback by handing the caller's context, id and type to
 * DelayApplyKeyExpiredActivity's own starter, which opens that page.
 */
package zalratec.bridge

import android.content.Context
import app.callback.DelayApplyCallback
import com.pelnono.componet_zalratec.activity.DelayApplyKeyExpiredActivity

class DelayApplyKeyExpiredRouter : DelayApplyCallback {

    /**
     * Id and type are forwarded unchanged.
     */
    override fun applyDelay(context: Context, mDelayApplyId: String, mDelayApplyType: Int) {
        DelayApplyKeyExpiredActivity.startActivity(context, mDelayApplyId, mDelayApplyType)
    }
}
