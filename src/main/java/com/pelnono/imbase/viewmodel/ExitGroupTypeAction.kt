/*
 * Marks a stored group as type 4 in the local database, then sets the view model's
 * permissionModified flag on the main thread.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.model.param.ExitGroupParam
import com.pelnono.imdb.db.ImDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExitGroupTypeAction(
    private val param: ExitGroupParam,
    private val model: GroupUpdateInfoViewModel
) {
    suspend operator fun invoke() {
        val groupTable = ImDb.instance().groupDao().getGroupById(param.groupId)
        // If no row matches param.groupId nothing is saved, but the flag below is still set.
        groupTable?.let {
            groupTable.type = 4
            ImDb.instance().groupDao().saveOrInsert(groupTable)
        }
        withContext(Dispatchers.Main) {
            model.permissionModified.value = true
        }
    }
}
