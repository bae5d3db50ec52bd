/*
 * Writes a new note name into a stored group and the current user's member entry, saves the row,
 * then posts the name to the view model on the main thread.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.base.App
import com.pelnono.imbase.model.param.GroupModifyNickParam
import com.pelnono.imdb.db.ImDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateNoteNameAction(
    private val param: GroupModifyNickParam,
    private val model: GroupUpdateInfoViewModel
) {
    suspend operator fun invoke() {
        val groupTable = ImDb.instance().groupDao().getGroupById(param.groupId)
        groupTable?.let {
            val users = groupTable.imGroupUsers
            groupTable.noteName = param.noteName
            // 尝试更新当前用户在本群的昵称
            val findCurrentUser = users.find { it.userId == App.instance.getUserInfo.id }
            // A null name leaves the member entry untouched, though the group's noteName above is
            // still set to null.
            param.noteName?.let { findCurrentUser?.noteName = it }

            ImDb.instance().groupDao().saveOrInsert(groupTable)
        }
        withContext(Dispatchers.Main) {
            model.noteName.value = param.noteName
        }
    }
}
