package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

/** Stand-in for the CMCC quick-login SDK (com.cmic.gen.sdk, not served by any registry): result callback. */
public interface GenTokenListener {
    void onGetTokenComplete(int sdkRequestCode, JSONObject jObj);
}
