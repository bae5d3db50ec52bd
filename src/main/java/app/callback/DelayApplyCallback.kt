/*
 * A callback given a context, the mDelayApplyId string and the mDelayApplyType Int.
 */
package app.callback

import android.content.Context

interface DelayApplyCallback {
    fun applyDelay(context: Context,mDelayApplyId : String, mDelayApplyType  : Int)
}
