/*
 * Reads a long array of user ids from the input data, fetches them in one request and inserts the
 * returned users. An absent array fails, an empty one succeeds without any request, and any
 * exception asks WorkManager to retry.
 */
package com.pelnono.imbase.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.utils.CommonUtils
import com.pelnono.imdb.db.ImDb

/** Fetches the users "extra_user_id" from the server and stores them; retried on failure. */
class UserDetailRequestTask(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val ids = inputData.getLongArray("extra_user_id")?.toList() ?: return Result.failure()
        if (ids.isEmpty()) return Result.success()
        return try {
            // The id list becomes the request body; blockingFirst waits on the worker thread for
            // the reply.
            val users = UserApiClient.getUsersByIds(CommonUtils.getAccountSegment(), App.instance.getUserInfo.key, ids.getBody())
                .blockingFirst().data
            ImDb.instance().userDao().insert(users)
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
