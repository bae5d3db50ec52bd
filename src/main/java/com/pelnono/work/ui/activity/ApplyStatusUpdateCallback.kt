/*
 * Stores the chosen status on the apply record and saves its remark, then re-posts the current
 * personnel info so observers refresh; unlike ApplyStatusCallback it leaves isApply untouched.
 */
package com.pelnono.work.ui.activity

import com.pelnono.work.model.UserApplyModel

internal class ApplyStatusUpdateCallback(
    private val userApply: UserApplyModel,
    private val activity: BusinessStaffManageNewActivity
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        userApply.status = p1
        activity.saveApplyRemark(userApply)
        val data = activity.enterpriseViewModel.personnelInfo?.value
        if (data != null) {
            activity.enterpriseViewModel
                .personnelInfo.postValue(data)
        }
    }
}
