/*
 * Loads the current enterprise table from BusinessUtil and spreads its state to the related
 * singletons before returning it.
 */
package com.pelnono.work.utils

import app.config.CacheKeys
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.componet_zalratec.utils.ZalraTecUtils
import com.pelnono.user.utils.PropertyPermissionUtils
import com.pelnono.work.db.table.EnterpriseTable
import kotlinx.coroutines.CoroutineScope

class EnterpriseTableFetch(private val util: BusinessUtil) : suspend (CoroutineScope) -> EnterpriseTable {
    override suspend fun invoke(scope: CoroutineScope): EnterpriseTable {

        // When BusinessUtil has no table, an empty EnterpriseTable is returned and none of the
        // steps below run.
        val enterpriseTableObj = util.getEnterpriseTableObj() ?: return EnterpriseTable()

        util.businessTable = enterpriseTableObj.enterprise

        // The owner permission is true only when the enterprise owner equals the logged-in user's
        // id.
        PropertyPermissionUtils.instance.setOwnerPermission(enterpriseTableObj.enterprise.owner == App.instance.getUserInfo.id)
        // Loads ZalraTec data keyed by this table's id.
        ZalraTecUtils.instance.loadByEnterpriseId(enterpriseTableObj.id)

        // Cache the current enterprise as JSON in MMKV
        App.instance.mmkv.encode(CacheKeys.getEnterpriseKey(), enterpriseTableObj.toJson())

        return enterpriseTableObj
    }

}
