package com.pelnono.work.ui.activity

import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the address-book permission (801) first, then finishes the activity; must run on the main thread.
 */
internal class UpdateAndExitAction(
    private val activity: BusinessStaffManageNewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.requestAddressBookPermission()
        activity.finish()
    }
}
