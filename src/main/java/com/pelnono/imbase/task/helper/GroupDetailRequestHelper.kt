/*
 * Schedules a background fetch of one group's details by packing the group id into WorkManager
 * input data and enqueuing one GroupDetailRequestTask run per call.
 */
package com.pelnono.imbase.task.helper

import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.imbase.task.GroupDetailRequestTask

object GroupDetailRequestHelper : BaseRequestHelper() {

    fun enqueueGroupDetail(context: Context, groupId: Long) {
        printWoodyMsg("thread:${Thread.currentThread().name} userId:${groupId}")
        // The id reaches the task only under the key groupId, so both sides must use this same
        // string.
        val data = Data.Builder().putLong("groupId", groupId).build()
        WorkManager.getInstance(context).enqueue(
            OneTimeWorkRequest.Builder(GroupDetailRequestTask::class.java).setInputData(data).build()
        )
    }

    override fun request(context: Context, id: Long) {
        enqueueGroupDetail(context, id)
    }
}
