package com.pelnono.base.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object Utils {
    /** Closes the soft keyboard that [view] holds. */
    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A recording's running time: set timeInSecond, read time as "mm:ss". */
    class AudioTime {
        var timeInSecond: Long = 0

        val time: String
            get() = String.format(java.util.Locale.US, "%02d:%02d", timeInSecond / 60, timeInSecond % 60)
    }
}
