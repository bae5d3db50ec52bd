package com.pelnono.componet_uniapp.util

import android.content.Context
import io.dcloud.feature.sdk.DCUniMPSDK

/** Starts the mini-app host once; callers start their mini app from the callback. */
class MiniAppUtils {

    companion object {
        val instance: MiniAppUtils by lazy { MiniAppUtils() }
    }

    /** onReady runs once the host is ready, at once when it already is. */
    fun initSdk(context: Context, onReady: () -> Unit) {
        val sdk = DCUniMPSDK.getInstance()
        if (sdk.isInitialize) {
            onReady()
            return
        }
        sdk.initialize(context.applicationContext) { success ->
            if (success) onReady()
        }
    }
}
