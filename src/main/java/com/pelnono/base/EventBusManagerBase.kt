package com.pelnono.base

import android.app.Activity

/** EventBus events of the base module. */
object EventBusManagerBase {
    /** Allows (isCanScreenShot) or blocks screenshots of the given screen. */
    class ScreenShotEvent {
        var isCanScreenShot = true
        var activity: Activity? = null
    }
}
