/*
 * Runs after a save and passes the saved table to listeners, ignoring the Long result.
 */
package com.pelnono.work.utils

import com.pelnono.work.db.table.EnterpriseTable

class EnterpriseTableSaved(
    private val util: BusinessUtil,
    private val enterpriseTable: EnterpriseTable,
    private val onResp: ((EnterpriseTable) -> Unit)?,
) : (Long) -> Unit {
    override fun invoke(l: Long) {
        // The shared BusinessUtil listener fires first, then the per-call onResp.
        util.onResponse?.invoke(enterpriseTable)
        onResp?.invoke(enterpriseTable)
    }

}
