/*
 * Supplies, as a no-argument function, the resource row that the resource DAO's
 * querySelfByMimeType returns for 3006, or null.
 */
package com.pelnono.work.zenrezo.ui

import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.db.table.ResourceTable

internal object DefaultResourceProvider : () -> ResourceTable? {
    override fun invoke(): ResourceTable? {
        return EnterpriseDb.instance()
            .resourceDao()
            .querySelfByMimeType(3006)
    }
}
