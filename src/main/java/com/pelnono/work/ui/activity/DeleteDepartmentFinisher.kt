/*
 * Runs as the last UI step of a department deletion: it shows a success toast, then closes the
 * host activity when a department is open.
 */
package com.pelnono.work.ui.activity

import com.pelnono.base.utils.ToastUtils
import com.pelnono.work.R

class DeleteDepartmentFinisher(
    private val fragment: EnterpriseDepartmentFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        ToastUtils.success(R.string.success_del)
        // With departmentId 0 the activity stays open; any other id finishes it, and a detached
        // fragment finishes nothing.
        if (fragment.departmentId != 0L) {
            fragment.activity?.finish()
        }
    }
}
