/*
 * Copies the enabled flag into a stored group's keep-silence field and saves the group. It then
 * writes the same flag to the view model's adminEnabled on the main thread.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.model.param.PostEnabledParam
import com.pelnono.imdb.db.ImDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 模块内可见 用于设置保持静默的  任务
 */
internal class SetKeepSilenceTask constructor(
    private val _groupId: Long,
    private val _params: PostEnabledParam,
    private val _vm: GroupUpdateInfoViewModel
) {
    suspend operator fun invoke() {
        var groupDao = ImDb.instance().groupDao()
        var groupId = _groupId
        var table = groupDao.getGroupById(groupId)
        if (table != null) {
            table.isKeepSilence = _params.enabled
            groupDao = ImDb.instance().groupDao()
            groupDao.saveOrInsert(table)
        }
        // This step also runs when no group with that id exists.
        withContext(Dispatchers.Main) {
            _vm.adminEnabled.value = _params.enabled
        }
    }
}
