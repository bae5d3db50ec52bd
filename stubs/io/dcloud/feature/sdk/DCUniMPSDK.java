package io.dcloud.feature.sdk;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the uni-app mini program host SDK (io.dcloud DCUniMPSDK), which no registry
 * serves. It runs no mini program: startApp records which app would run, and sendUniMPEvent
 * answers whether an app is there to take the event.
 */
public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private String runningAppId;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void startApp(Context context, String appid, Class<?> splashClass, JSONObject arguments) {
        startApp(context, appid, splashClass, null, arguments);
    }

    public void startApp(Context context, String appid, Class<?> splashClass, String redirectPath, JSONObject arguments) {
        runningAppId = appid;
    }

    public boolean sendUniMPEvent(String event, Object data) {
        return runningAppId != null;
    }
}
