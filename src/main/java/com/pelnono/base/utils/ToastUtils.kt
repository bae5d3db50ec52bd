/*
 * Every public method funnels into one private show, which drops null or empty text and always
 * uses the application context. The kind (error, success, warn, simple) and any passed context
 * change nothing about the toast.
 */
package com.pelnono.base.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.pelnono.base.App

/** Short toasts for success, warning and error messages, shown on the main thread. */
object ToastUtils {
    private val handler = Handler(Looper.getMainLooper())

    private fun show(message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        val context = App.instance
        // Toasts need a thread with a Looper, so calls from other threads are posted to the
        // main-thread handler and appear after the current main-thread work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } else {
            handler.post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun error(message: CharSequence?) = show(message)

    @JvmStatic
    fun error(context: Context?, message: CharSequence?) = show(message)

    /**
     * getString runs on the caller's thread before show, and an unknown id throws there.
     */
    @JvmStatic
    fun error(@StringRes resId: Int) = show(App.instance.getString(resId))

    @JvmStatic
    fun success(message: CharSequence?) = show(message)

    @JvmStatic
    fun success(@StringRes resId: Int) = show(App.instance.getString(resId))

    @JvmStatic
    fun success(context: Context?, @StringRes resId: Int) = show(App.instance.getString(resId))

    @JvmStatic
    fun warn(message: CharSequence?) = show(message)

    @JvmStatic
    fun warn(@StringRes resId: Int) = show(App.instance.getString(resId))

    @JvmStatic
    fun simple(message: CharSequence?) = show(message)

    @JvmStatic
    fun simple(@StringRes resId: Int) = show(App.instance.getString(resId))
}
