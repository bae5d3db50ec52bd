/*
 * Ignores the Boolean it receives, then looks up the group named by the param and hands it to
 * UpdateUsersCallback along with the same param and view model.
 */
package com.pelnono.imbase.viewmodel

import com.pelnono.imbase.model.param.SetAdminParam
import com.pelnono.imbase.utils.GroupCheckUtils

internal class AdminCheckCallback(private val param: SetAdminParam, private val model: GroupUpdateInfoViewModel) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        GroupCheckUtils.getInstance().queryGroup(param.groupId, UpdateUsersCallback(param, model))
    }
}
