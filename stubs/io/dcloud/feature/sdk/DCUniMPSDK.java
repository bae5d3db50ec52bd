// Stand-in for the uniapp mini-program host SDK (io.dcloud), which no registry serves. It hosts no
// mini program: it remembers which app was started, releases a .wgt package by checking that the
// file is there, and accepts events while an app is started. Written from the project's callers.
package io.dcloud.feature.sdk;

import android.content.Context;

import java.io.File;

public class DCUniMPSDK {

    /** Receives an event a mini program sends: the event name, its data and a reply handle. */
    public interface OnUniMPEventCallBack {
        void onUniMPEventReceive(String event, Object data, Object callback);
    }

    /** Told when initialize has finished. */
    public interface InitCallBack {
        void onInitFinished(boolean success);
    }

    /** Told how releasing a .wgt package ended: code 1 on success. */
    public interface ReleaseCallBack {
        void onCallBack(int code, Object data);
    }

    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private boolean initialize;
    private String runningAppId;
    private OnUniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return initialize;
    }

    /** Marks the host ready; the callback is told at once. */
    public void initialize(Context context, InitCallBack callBack) {
        initialize = true;
        if (callBack != null) callBack.onInitFinished(true);
    }

    public void startApp(Context context, String appId, Class<?> splashClass, Object arguments) {
        runningAppId = appId;
    }

    public void startApp(Context context, String appId, Class<?> splashClass, String redirectPath, Object arguments) {
        runningAppId = appId;
    }

    /** Returns false when no mini program is running to take the event. */
    public boolean sendUniMPEvent(String event, Object data) {
        return runningAppId != null;
    }

    public void setOnUniMPEventCallBack(OnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** Code 1 when the package file exists, -1 otherwise. */
    public void releaseWgtToRunPathFromePath(String appId, String wgtPath, ReleaseCallBack callBack) {
        boolean ok = wgtPath != null && new File(wgtPath).isFile();
        callBack.onCallBack(ok ? 1 : -1, null);
    }
}
