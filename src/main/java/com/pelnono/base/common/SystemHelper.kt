/*
 * A lazily created singleton that checks whether this app's process is in the foreground and, when
 * it is not, moves the app's task to the front. isAppInForeground serves both as the precondition
 * and as the stop test for the retries. An RxJava timer repeats moveTaskToFront for a few seconds,
 * and subscription holds that timer so its own callback can dispose it.
 */
package com.pelnono.base.common

import android.app.ActivityManager
import android.content.Context
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.logging.Logger
import io.reactivex.disposables.Disposable

class SystemHelper {

    companion object {

        private var instance: SystemHelper? = null

        /**
         *  多线程安全的。
         */
        @Synchronized
        fun instance(): SystemHelper {
            if (null == instance) {
                instance = SystemHelper()
            }
            return instance!!
        }

    }

    private var subscription: Disposable? = null

    /**
     * Is app foreground boolean.
     *
     * @param context
     * @return the boolean
     */
    fun isAppInForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val taskList = am.runningAppProcesses
        // A process counts only if its importance is IMPORTANCE_FOREGROUND and its name equals
        // this app's process name.
        for (info in taskList) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (info.processName == context.applicationInfo.processName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Bring app to front.
     *
     * @param context the context
     */
    fun bringAppToFront(context: Context) {
        if (!isAppInForeground(context)) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // At most 100 tasks are scanned, and the first one whose top activity belongs to this
            // package is moved.
            val task = am.getRunningTasks(100)
            val it = task.iterator()
            while (it.hasNext()) {
                val next: ActivityManager.RunningTaskInfo = it.next()
                if (next.topActivity!!.packageName == context.packageName) {
                    am.moveTaskToFront(next.id, 0)
                    // intervalRange(1, 5, 0, 1, SECONDS) emits 1 to 5, the first at once and then
                    // one per second. That gives up to five checks over about four seconds, each
                    // of which either logs success and disposes or moves the task again.
                    subscription = Observable
                        .intervalRange(1, 5, 0, 1, TimeUnit.SECONDS)
                        .subscribe { t: Long ->
                            if (isAppInForeground(context)) {
                                Logger.logInfo("TAG_DEV", "moveTaskToFront success")
                                subscription?.dispose()
                            } else {
                                Logger.logInfo("TAG_DEV", "moveTaskToFront start")
                                am.moveTaskToFront(next.id, 0)
                            }
                        }
                    // Only the first matching task is handled.
                    break
                }
            }
        }
    }
}
