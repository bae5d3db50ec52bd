/*
 * Forwards a boolean result and its message unchanged to the activity's updateUserInfo through a
 * private helper.
 */
package com.pelnono.work.ui.activity

internal class ResultCallback(
    private val activity: BusinessStaffManageNewActivity
) : (Boolean, String) -> Unit {

    override fun invoke(result: Boolean, str: String) {
        notifyResult(result, str)
    }

    private fun notifyResult(result: Boolean, str: String) {
        activity.updateUserInfo(result, str)
    }

}
