/*
 * Pushes a built department and staff list into the fragment's adapter, then sets the empty view's
 * state.
 */
package com.pelnono.work.ui.activity

import com.pelnono.base.view.EmptyView
import com.pelnono.work.R
import com.pelnono.work.model.entity.DepartmentAndStaffModel

class DepartmentListRefresher(
    private val fragment: EnterpriseDepartmentFragment,
    private val departMent: ArrayList<DepartmentAndStaffModel>,
    private val data: ArrayList<DepartmentAndStaffModel>
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.adapter.setDataNotBeforeObj(departMent)
        val emptyView = fragment.view?.findViewById<EmptyView>(R.id.baseEmptyView)
        // Emptiness comes from data, not from the list just shown: an empty data gives NO_DATA,
        // anything else hides the empty view, and a missing view skips this step.
        emptyView?.setState(if (data.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }
}
