/*
 * Writes the given table through the enterprise DAO's saveOrInsert and returns the Long it
 * reports.
 */
package com.pelnono.work.utils

import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable

class EnterpriseTableSaveTask(private val enterpriseTable: EnterpriseTable) : () -> Long{
    override fun invoke(): Long {
        return EnterpriseDb.instance().enterpriseDao().saveOrInsert(enterpriseTable)
    }

}
