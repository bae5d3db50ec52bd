package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for the CMCC quick-login SDK (not served by any registry): login button callbacks. */
public interface GenLoginClickListener {
    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
