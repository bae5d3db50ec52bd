/*
 * Debounces clicks: a click more than delay ms after the previous one goes to onSingleClick and is
 * logged, anything sooner to onDoubleClick.
 */
package com.pelnono.base.extensions

import android.view.View
import com.pelnono.base.utils.YHAnalyticsUtils
import app.logging.Logger

abstract class SingleClickListener(val delay: Int = 500) : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > delay) {
            onSingleClick(v)
            Logger.logWtf("onSingleClick")
            YHAnalyticsUtils.instance().save("${v.rootView} click $v",2)
        } else {
            onDoubleClick(v)
        }
        // Set on rejected clicks too, so steady tapping stays rejected.
        lastClickTime = currentTime
    }

    abstract fun onSingleClick(v: View)
    open fun onDoubleClick(v: View) {
        Logger.logWtf("onDoubleClick")
    }
}
