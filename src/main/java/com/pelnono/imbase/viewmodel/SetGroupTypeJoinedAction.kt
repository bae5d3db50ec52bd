/*
 * Loads the group by id, sets its type to 3 and saves it, then sets the view model's transferred
 * flag on the main thread.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imdb.db.ImDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SetGroupTypeJoinedAction(
    private val groupId: Long,
    private val model: GroupUpdateInfoViewModel
) {
    suspend operator fun invoke() {
        val groupTable = ImDb.instance().groupDao().getGroupById(groupId)
        // A missing group skips the write, but transferred is still set to true.
        groupTable?.let {
            groupTable.type = 3
            ImDb.instance().groupDao().saveOrInsert(groupTable)
        }
        withContext(Dispatchers.Main) {
            model.transferred.value = true
        }
    }
}
