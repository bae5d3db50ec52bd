/*
 * Reads screen sizes from the context's display metrics and the system's resources.
 */
package com.pelnono.base.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue

object ScreenUtils {
    @JvmStatic
    fun widthPixels(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun dip2px(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** The status bar height in px, or 0 when the system does not say. */
    @JvmStatic
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's status_bar_height dimen by name. A missing resource gives id 0,
        // hence the 0 fallback.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
