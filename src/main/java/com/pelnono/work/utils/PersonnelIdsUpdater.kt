/*
 * Collects the userId of every personnel in order and hands the ids, the beans and the table to
 * BusinessUtil.
 */
package com.pelnono.work.utils

import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.PersonnelsBean

class PersonnelIdsUpdater(
    private val personnelsBeans: ArrayList<PersonnelsBean>,
    private val util: BusinessUtil,
    private val enterpriseTable: EnterpriseTable,
    private val commonForDataCallBack: CommonForDataCallBack<Boolean>,
) : () -> Unit{
    override fun invoke() {
        val ids = ArrayList<Long>()
        personnelsBeans.forEach {
            ids.add(it.userId)
        }
        util.upPersonnelFn(ids,personnelsBeans, enterpriseTable)
        // True is reported only after upPersonnelFn returns, and it does not depend on that call's
        // outcome.
        commonForDataCallBack.callBack(true)
    }

}
