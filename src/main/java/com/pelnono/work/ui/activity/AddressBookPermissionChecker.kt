/*
 * Checks through AddressBookPermissionUtils whether a department may be added under the given
 * department id, as a named method and as a (Long) -> Boolean function.
 */
package com.pelnono.work.ui.activity

import com.pelnono.user.utils.AddressBookPermissionUtils

object AddressBookPermissionChecker : (Long) -> Boolean {
    fun hasPermission(departmentId: Long): Boolean {
        return AddressBookPermissionUtils.instance.canAddDepartment(departmentId)
    }

    override fun invoke(departmentId: Long): Boolean {
        return hasPermission(departmentId)
    }
}
