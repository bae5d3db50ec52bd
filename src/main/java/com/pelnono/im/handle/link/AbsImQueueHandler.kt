package com.pelnono.im.handle.link

import com.pelnono.im.db.entity.YhTask

/**
 * A link of the receive queue: handle returns true to pass the task on, false to stop it there.
 */
abstract class AbsImQueueHandler {

    abstract fun handle(task: YhTask): Boolean

    /** Marks the task as dropped for good and stops it. */
    fun withNoRetryTask(task: YhTask): Boolean {
        task.status = 4
        return false
    }
}
