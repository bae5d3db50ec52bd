/*
 * Writes the chosen status onto the apply record, clears the activity's isApply flag and saves the
 * remark. It then re-posts the current personnel info so its observers run again.
 */
package com.pelnono.work.ui.activity

import com.pelnono.work.model.UserApplyModel

internal class ApplyStatusCallback(
    private val userApply: UserApplyModel,
    private val activity: BusinessStaffManageNewActivity
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        userApply.status = p1
        activity.isApply = false
        activity.saveApplyRemark(userApply)
        val data = activity.enterpriseViewModel.personnelInfo?.value
        if (data != null) {
            activity.enterpriseViewModel
                .personnelInfo.postValue(data)
        }
    }
}
