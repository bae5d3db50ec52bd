package com.pelnono.user.utils

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Keeps the screen that WeChat share results go back to: a screen registers while it is alive and
 * unregisters when it goes. No WeChat client is linked, so no share is sent from here.
 */
class WxShareUtils private constructor() {

    private var registered: WeakReference<Activity>? = null

    /** The registered screen, while it is alive. */
    val activity: Activity? get() = registered?.get()

    fun register(activity: Activity) {
        registered = WeakReference(activity)
    }

    /** Drops the screen only when it is the one registered. */
    fun unregister(activity: Activity) {
        if (registered?.get() === activity) registered = null
    }

    companion object {
        private val instance = WxShareUtils()

        fun getInstance(): WxShareUtils = instance
    }
}
