package com.pelnono.base.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** The delay after which a screen hides its new-message alert: it succeeds once its initial delay has run. */
class MessageNewTask(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.success()
}
