/*
 * Queries the resource DAO with the current masterRid and returns the list, wrapped as a
 * no-argument function so it can be passed where a Function0 is expected.
 */
package com.pelnono.work.zenrezo.ui

import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils

internal object ResourceQueryAction : Function0<List<ResourceTable>> {
    override fun invoke(): List<ResourceTable> {
        return EnterpriseDb.instance().resourceDao()
            .queryResByParentIdAndStatus(WorkZenreZoUtils.getInstance().masterRid)
    }
}
