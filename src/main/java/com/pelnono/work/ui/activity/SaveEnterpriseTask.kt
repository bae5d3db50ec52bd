/*
 * Saves or inserts one enterprise row through the enterprise DAO on the calling thread and returns
 * the Long from saveOrInsert.
 */
package com.pelnono.work.ui.activity

import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable

class SaveEnterpriseTask(
    private val table: EnterpriseTable
) : () -> Long {
    override fun invoke(): Long {
        return EnterpriseDb.instance().enterpriseDao().saveOrInsert(table)
    }
}
