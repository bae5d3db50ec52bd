/*
 * Turns a chosen add-staff menu option into a screen launch from the host activity, and can be
 * passed wherever an (Int) -> Unit callback is expected.
 */
package com.pelnono.work.ui.activity

import androidx.fragment.app.FragmentActivity

class AddStaffMenuHandler(
    private val activity: FragmentActivity,
    private val fragment: EnterpriseDepartmentFragment
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Only option 1 opens staff selection; every other value opens the add menu for the
        // fragment's current department.
        if (it == 1) {
            EnterpriseSelectStaffActivity.startActivity(
                activity,
                101
            )
        } else {
            EnterpriseStaffAddMenuActivity.startActivity(
                activity, fragment.departmentId,
                73
            )
        }
    }
}
