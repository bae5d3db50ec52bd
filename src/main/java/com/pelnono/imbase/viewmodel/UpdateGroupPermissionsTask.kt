/*
 * Copies four permission flags from the request into the stored permission entry of one user in a
 * group and saves the group. It then sets the view model's silenceEnabled to true on the main
 * thread.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.ModifyPermissionParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 模块内可见 更新组别权限的  任务
 */
internal class UpdateGroupPermissionsTask constructor(private val _params: ModifyPermissionParam, private val _vm: GroupUpdateInfoViewModel) {

    suspend operator fun invoke() {
        var groupId = _params.groupId
        var groupDao = ImDb.instance().groupDao()
        var table = groupDao.getGroupById(groupId)
        if (table != null) {
            var groupPermissions = table.groupPermissions
            // Only the first entry whose userId matches is changed; if none match, the group is
            // saved as it was loaded.
            for (p in groupPermissions) {
                if (_params.userId == p.userId) {
                    p.noticePermission = _params.noticePermission
                    p.disableSendMsgPermission = _params.disableSendMsgPermission
                    p.deleteUserPermission = _params.deleteUserPermission
                    p.addUserPermission = _params.addUserPermission
                    break
                }
            }
            table.groupPermissions = groupPermissions
            groupDao = ImDb.instance().groupDao()
            groupDao.saveOrInsert(table)
        }
        // This step also runs when the group was not found.
        withContext(Dispatchers.Main) {
            _vm.silenceEnabled.value = true
        }
    }
}
