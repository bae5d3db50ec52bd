package mainscheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The main-thread Rx scheduler, under the names the callers use. */
object MainSchedulerHolder {
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun main(): Scheduler = mainThread()

    @JvmStatic
    fun scheduler(): Scheduler = mainThread()

    @JvmStatic
    fun getScheduler(): Scheduler = mainThread()
}
