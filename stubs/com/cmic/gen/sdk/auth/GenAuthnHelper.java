package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cmic.gen.sdk.e.e;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the CMCC quick-login SDK's GenAuthnHelper (com.cmic.gen.sdk, not served by any
 * registry). No operator network is reachable here, so every request answers, on the main thread,
 * with the SDK's "no quick login" result and no token: nobody is signed in by this class.
 * The instance is kept in the static field f, which the app clears by reflection.
 */
public class GenAuthnHelper {
    /** Result code of a request the device cannot serve (no operator data network). */
    public static final String RESULT_UNAVAILABLE = "200022";

    private static GenAuthnHelper f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GenAuthThemeConfig themeConfig;

    private GenAuthnHelper(Context context) {
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (f == null) {
            f = new GenAuthnHelper(context);
        }
        return f;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        themeConfig = config;
    }

    public GenAuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener, int requestCode) {
        answerUnavailable(listener, requestCode);
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener, int requestCode) {
        answerUnavailable(listener, requestCode);
    }

    public void quitAuthActivity() {
        e.a.clear();
    }

    private void answerUnavailable(GenTokenListener listener, int requestCode) {
        final JSONObject result = new JSONObject();
        try {
            result.put("resultCode", RESULT_UNAVAILABLE);
            result.put("desc", "quick login unavailable");
        } catch (JSONException ignored) {
            // put never fails for a non-null name and a String value
        }
        handler.post(() -> listener.onGetTokenComplete(requestCode, result));
    }
}
