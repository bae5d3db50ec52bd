package ioscheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The Rx IO scheduler, under the names the callers use. */
object IoSchedulerHolder {
    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun scheduler(): Scheduler = io()

    @JvmStatic
    fun getScheduler(): Scheduler = io()
}
