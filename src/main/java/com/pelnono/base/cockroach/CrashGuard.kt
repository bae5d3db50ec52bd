package com.pelnono.base.cockroach

import android.content.Context
import android.os.Looper

/**
 * Catches uncaught exceptions of every thread and hands them to the callback instead of letting
 * the process die.
 */
object CrashGuard {
    @Volatile
    private var installed = false

    @JvmStatic
    fun install(context: Context, callback: CrashCallback) {
        if (installed) return
        installed = true
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            callback.onUncaughtExceptionHappened(thread, throwable)
            // The exception ended the main looper: loop again on the main thread, so the app keeps
            // running.
            if (thread == Looper.getMainLooper().thread) {
                while (true) {
                    try {
                        Looper.loop()
                    } catch (e: Throwable) {
                        callback.onUncaughtExceptionHappened(thread, e)
                    }
                }
            }
        }
    }
}
