/*
 * Reads one group row by id from the database in the caller's coroutine context, then switches to
 * the main dispatcher and hands the result, possibly null, to PostGroupTableCoroutine with the
 * view model.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imdb.db.ImDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 模块内可见 用于加载群组表
 */
internal class LoadGroupJob constructor(
    private val _groupId: Long,
    private val _this_vm: GroupUpdateInfoViewModel
) {
    suspend operator fun invoke() {
        val groupDao = ImDb.instance().groupDao()
        val groupId = _groupId
        var groupTable = groupDao.getGroupById(groupId)
        withContext(Dispatchers.Main) {
            PostGroupTableCoroutine(_this_vm, groupTable)()
        }
    }
}
