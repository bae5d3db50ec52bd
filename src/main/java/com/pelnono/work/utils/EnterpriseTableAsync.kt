/*
 * Runs EnterpriseTableFetch on the IO dispatcher in the global main-thread scope and suspends
 * until its EnterpriseTable result arrives.
 */
package com.pelnono.work.utils

import com.pelnono.work.db.table.EnterpriseTable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import unnamed.MainThreadScopes

class EnterpriseTableAsync(private val util: BusinessUtil) : suspend (CoroutineScope) -> EnterpriseTable {
    override suspend fun invoke(scope: CoroutineScope): EnterpriseTable {
        return MainThreadScopes.getGlobalScope().async(Dispatchers.IO, block = EnterpriseTableFetch(util)).await()
    }

}
