/*
 * Applies an admin change to a group that has already been fetched. Through the view model, it
 * removes admin roles for the param's removeList from the group's users, then adds them for
 * addList. The group is then saved through GroupCheckUtils, and SetFlagTrueAction runs afterwards.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.model.param.SetAdminParam
import com.pelnono.imbase.utils.GroupCheckUtils
import com.pelnono.imdb.db.table.GroupTable

internal class UpdateUsersCallback(
        private val param: SetAdminParam,
        private val model: GroupUpdateInfoViewModel
) : Function1<GroupTable, Unit> {
    override fun invoke(groupTable: GroupTable) {
        val users = groupTable.imGroupUsers
        model.removeAdminRoles(param.removeList, users)
        model.addAdminRoles(param.addList, users)
        groupTable.imGroupUsers = users
        GroupCheckUtils.getInstance().updateGroup(groupTable, SetFlagTrueAction(model))
    }
}
