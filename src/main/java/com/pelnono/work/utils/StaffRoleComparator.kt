/*
 * Orders permission models by role in ascending order, using compareValues on the two roles.
 */
package com.pelnono.work.utils

import com.pelnono.work.model.entity.ManagePermissionsModel

class StaffRoleComparator : Comparator<ManagePermissionsModel> {
    override fun compare(o1: ManagePermissionsModel, o2: ManagePermissionsModel): Int {
        return compareValues(o1.role, o2.role)
    }

}
