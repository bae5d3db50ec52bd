/*
 * Requests dismissal of the person currently shown by wrapping their userId in a one-element list;
 * when no personnel info is loaded, the id sent is 0.
 */
package com.pelnono.work.ui.activity

import com.pelnono.work.model.entity.PersonnelInfoDto
import com.pelnono.work.model.param.DimissionPersonnelsParam

internal class DismissPersonnelAction(
    private val activity: BusinessStaffManageNewActivity
) : () -> Unit {
    override fun invoke() {
        val param = DimissionPersonnelsParam()
        param.userIds = arrayListOf(
            activity.enterpriseViewModel.personnelInfo
                .value?.userId ?: 0L
        )
        activity.enterpriseViewModel.dimissionPersonnels(activity, param)
    }
}
