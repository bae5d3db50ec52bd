package com.pelnono.base.cockroach

import android.content.Context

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
        }
    }
}
