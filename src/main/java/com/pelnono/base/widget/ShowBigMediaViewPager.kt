/*
 * A ViewPager whose paging can be switched off: while locked it neither intercepts nor handles
 * touches, so gestures go only to its child views.
 */
package com.pelnono.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ShowBigMediaViewPager : ViewPager {
    private var isLocked: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (!isLocked) {
            try {
                super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                false
            }
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (!isLocked) {
            super.onTouchEvent(ev)
        } else false
    }

    fun setLocked(isLocked: Boolean) {
        this.isLocked = isLocked
    }
}
