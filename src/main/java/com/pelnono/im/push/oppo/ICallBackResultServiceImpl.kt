/*
 * Handles callbacks from the HeyTap push SDK. When registration succeeds, the register id is
 * posted on the default EventBus as a GetPushTokenEvent, tagged with the type given at
 * construction. When it fails, the code is logged and initPushSdk is called again. The other
 * callbacks only log their codes.
 */
package com.pelnono.im.push.oppo

import com.heytap.msp.push.callback.ICallBackResultService
import com.pelnono.base.App
import com.pelnono.im.model.GetPushTokenEvent
import org.greenrobot.eventbus.EventBus
import app.logging.Logger

class ICallBackResultServiceImpl(val type: Int) : ICallBackResultService {

    override fun onRegister(code: Int, registerId: String?) {
        if (code == 0) {
            // If the id is null on success, nothing is posted.
            registerId?.let {
                EventBus.getDefault().post(GetPushTokenEvent(type, registerId))
            }
        } else {
            Logger.logWarn("AppToken", "oppo registerId failed $code $registerId")
            App.instance.initPushSdk()
        }
    }

    override fun onUnRegister(code: Int) {
        Logger.logWarn("AppToken", "oppo onUnRegister $code")
    }

    override fun onGetPushStatus(code: Int, status: Int) {
        Logger.logWarn("AppToken", "oppo onGetPushStatus   $code $status")
    }

    override fun onGetNotificationStatus(code: Int, status: Int) {
        Logger.logWarn("AppToken", "oppo onGetNotificationStatus   $code $status")
    }

    override fun onError(code: Int, message: String?) {
        Logger.logWarn("AppToken", "oppo onError   $code $message")
    }

    override fun onSetPushTime(code: Int, message: String?) {
        Logger.logWarn("AppToken", "oppo onSetPushTime failed $code $message")
    }
}
