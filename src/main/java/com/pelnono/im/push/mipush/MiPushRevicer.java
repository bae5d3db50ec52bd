/*
 * Handles Xiaomi push SDK callbacks. A successful register command result stores the registration
 * id in mRegId and posts it on the default EventBus; the register result callback only stores it.
 * A click on a notification opens the main screen after a reset, whatever the message holds.
 */
package com.pelnono.im.push.mipush;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.pelnono.base.AppRouter;
import com.pelnono.im.model.GetPushTokenEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiPushRevicer extends PushMessageReceiver {
    private String mRegId;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Takes the first argument, or null when the list is null or empty; on success that null
        // can be stored and posted as the token.
        String cmdArg1 = ((arguments != null && !arguments.isEmpty()) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // A result code of 0 counts as success; any other code leaves mRegId and the event
            // untouched.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                //发送注册成功的token事件
                GetPushTokenEvent getPushTokenEvent = new GetPushTokenEvent(3, cmdArg1);
                // Type 3 equals PushRomType.ROM_TYPE_MIUI; the id reaches any subscribers of the
                // default bus.
                EventBus.getDefault().post(getPushTokenEvent);
            }
        }
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && !arguments.isEmpty()) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        //小米推送走兜底跳转到首页
        AppRouter.INSTANCE.goMainAfterReset();
    }
}
