package com.pelnono.work.ui.activity

import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the changed user on the caller's dispatcher, then switches to Main for UI work.
 */
internal class LoadUserAction(
    private val user: User,
    private val activity: BusinessStaffManageNewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UserCheckUtils.instance.updateUser(user)
        // Activity navigation and finish must happen on the main thread, hence the context switch.
        withContext(Dispatchers.Main, UpdateAndExitAction(activity))
    }
}
