/*
 * Upserts the given table through the enterprise DAO and returns the DAO's Long result.
 */
package com.pelnono.work.utils

import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable

class EnterpriseTableUpsert(private val enterpriseTable: EnterpriseTable) : () -> Long{
    override fun invoke(): Long {
        return EnterpriseDb.instance().enterpriseDao().saveOrInsert(enterpriseTable)
    }

}
