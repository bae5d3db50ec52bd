/*
 * Coroutine body that reloads the user apply record for the activity's applyId through the
 * enterprise view model; the scope argument is not used.
 */
package com.pelnono.work.ui.activity

import kotlinx.coroutines.CoroutineScope

internal class RefreshPersonnelAction(
    private val activity: BusinessStaffManageNewActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.enterpriseViewModel.loadUserApply(activity.applyId)
    }
}
