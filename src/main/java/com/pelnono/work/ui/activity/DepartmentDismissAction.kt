/*
 * Asks the fragment's enterprise view model to dismiss one user, sending a request whose user list
 * holds only that user's id.
 */
package com.pelnono.work.ui.activity

import androidx.fragment.app.FragmentActivity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imdb.db.table.User
import com.pelnono.work.model.param.DimissionPersonnelsParam

class DepartmentDismissAction(
    private val data: User,
    private val fragment: EnterpriseDepartmentFragment,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        val model = DimissionPersonnelsParam().apply {
            userIds = arrayListOf(data.id)
        }
        // The host activity must be a BaseActivity, because this cast throws a ClassCastException
        // for any other type.
        fragment.enterpriseInfoViewModel.dimissionPersonnels(activity as BaseActivity, model)
    }
}
