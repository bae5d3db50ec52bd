package com.pelnono.base.cockroach

/** What CrashGuard tells the app about exceptions it catches. */
abstract class CrashCallback {
    open fun onEnterSafeMode(throwable: Throwable) {}

    open fun onMayBeBlackScreen(e: Throwable?) {}

    open fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable?) {}

    open fun onBandageExceptionHappened(throwable: Throwable) {}
}
