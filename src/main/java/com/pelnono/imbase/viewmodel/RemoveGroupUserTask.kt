/*
 * Removes one user from a stored group's member list and saves the group inside a database
 * transaction. It then writes the caller-supplied position to the view model's memberCount on the
 * main thread, whether or not the group was found.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.model.param.RemoveGroupUserParam
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 模块内可见 从组别移除一个用户的 任务
 */
internal class RemoveGroupUserTask constructor(
    private val _params: RemoveGroupUserParam,
    private val _vm: GroupUpdateInfoViewModel,
    private val _position: Int
) {
    private fun saveGroup(table: GroupTable) {
        ImDb.instance().groupDao().saveOrInsert(table)
    }

    suspend operator fun invoke() {
        var dao = ImDb.instance().groupDao()
        var groupId = _params.groupId
        val table = dao.getGroupById(groupId)
        if (table != null) {
            var groupUsers = table.imGroupUsers
            // Only the first member whose userId matches is removed; if none match, the unchanged
            // list is saved.
            for (u in groupUsers) {
                if (_params.userId == u.userId) {
                    // 相等了 移除之
                    groupUsers.remove(u)
                    break
                }
            }
            table.imGroupUsers = groupUsers
            ImDb.instance().runInTransaction(Runnable {
                saveGroup(table)
            })
        }
        withContext(Dispatchers.Main) {
            _vm.memberCount.value = _position
        }
    }
}
