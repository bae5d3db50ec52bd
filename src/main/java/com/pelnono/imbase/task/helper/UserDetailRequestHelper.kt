/*
 * Schedules background fetches of user details: ids, one or many, are packed as a single long
 * array into WorkManager input data and enqueued as one UserDetailRequestTask run per call.
 */
package com.pelnono.imbase.task.helper

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.imbase.task.UserDetailRequestTask

object UserDetailRequestHelper : BaseRequestHelper() {

    fun requestUsers(context: Context, userId: LongArray) {
        enqueueUserDetail(context, userId)
    }

    fun enqueueUserDetail(context: Context, userId: LongArray) {
        printWoodyMsg("thread:${Thread.currentThread().name} userId:${userId.contentToString()}")
        val data = Data.Builder().putLongArray("extra_user_id", userId).build()
        WorkManager.getInstance(context).enqueue(
            OneTimeWorkRequest.Builder(UserDetailRequestTask::class.java).setInputData(data).build()
        )
    }

    override fun request(context: Context, id: Long) {
        // A single id is wrapped in a one-element array so it takes the same batch path as
        // requestUsers.
        requestUsers(context, longArrayOf(id))
    }
}
