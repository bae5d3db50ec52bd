package com.pelnono.imbase.task.helper

import android.content.Context

/** Queues a background request for the details of one user or group, by id. */
abstract class BaseRequestHelper {
    abstract fun request(context: Context, id: Long)
}
