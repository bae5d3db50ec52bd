/*
 * Runs as a WorkManager Worker on a background thread, so blocking on the request with
 * blockingFirst is allowed. A missing id (0) or null data fails for good. Any exception, from the
 * network or the database, asks WorkManager to retry later.
 */
package com.pelnono.imbase.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.remote.GroupApi
import com.pelnono.base.App
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imdb.db.ImDb

/** Fetches the group "groupId" from the server and stores it with this user's role; retried on failure. */
class GroupDetailRequestTask(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val groupId = inputData.getLong("groupId", 0L)
        if (groupId == 0L) return Result.failure()
        return try {
            val group = GroupApi.getGroupDetail(App.instance.getUserInfo.key, groupId).blockingFirst().data
                ?: return Result.failure()
            // The role is worked out from the current user's id before the save, so the stored row
            // carries it.
            group.role = GroupUtils.getInstance().getGroupRole(App.instance.getUserInfo.id, group)
            ImDb.instance().groupDao().saveOrInsert(group)
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
