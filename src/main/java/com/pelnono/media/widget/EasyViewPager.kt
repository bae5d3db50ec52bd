/*
 * A ViewPager whose touch paths catch IllegalArgumentException from the base class, log its
 * message and report the event as unhandled. Other exception types still propagate.
 */
package com.pelnono.media.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import app.logging.Logger

class EasyViewPager : ViewPager {
    constructor(context: Context) : super(context)

    /**
     * EasyViewPager为ViewPager的升级版，捕获触摸事件处理中偶现的IllegalArgumentException
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
    }

    /**
     * A caught exception leads to false, so the pager does not intercept the event and it goes on
     * to the child views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            Logger.logWtf(ex.message)
        }
        return false
    }

    /**
     * A caught exception leads to false, so the event counts as not consumed by the pager.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return super.onTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            Logger.logWtf(ex.message)
        }
        return false
    }
}
