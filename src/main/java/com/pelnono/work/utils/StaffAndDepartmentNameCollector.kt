/*
 * Appends a user's nickname and the separator to a shared builder, then calls BusinessUtil with
 * the next index. The IntRef and StringBuilder are shared across calls, so the names build up in
 * order.
 */
package com.pelnono.work.utils

import com.pelnono.imdb.db.table.User
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.HideCanSeeConfigBean
import kotlin.jvm.internal.Ref

class StaffAndDepartmentNameCollector(
    private val nickNames: StringBuilder,
    private val appendEnd: String,
    private val util: BusinessUtil,
    private val idIndex: Ref.IntRef,
    private val config: List<HideCanSeeConfigBean>,
    private val enterpriseTable: EnterpriseTable,
    private val onResponse: (String) -> Unit,
) :(User) -> Unit {
    override fun invoke(it: User) {
        nickNames.append(it.nickName).append(appendEnd)
        // Pre-increment means an index of 0 is passed on as 1, and the IntRef keeps that 1.
        util.getStaffAndDepartmentNames(
            ++idIndex.element,
            nickNames,
            config,
            enterpriseTable,
            appendEnd,
            onResponse
        )
    }

}
