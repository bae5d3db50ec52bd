/*
 * Fills a staff list model from a loaded User, then marks that model as loaded in the fragment's
 * userLoadingMap.
 */
package com.pelnono.work.ui.activity

import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.table.User
import com.pelnono.work.model.entity.DepartmentAndStaffModel

class StaffInfoUpdater(
    private val model: DepartmentAndStaffModel,
    private val fragment: EnterpriseDepartmentFragment
) : (User) -> Unit {
    override fun invoke(user: User) {
        // A non-null remark name for the staff's userId replaces uiShowName in both nickName and
        // name; otherwise uiShowName is kept.
        var coverFriendUserName = user.uiShowName
        MsgLogUtils.instance()
            .getRemarkName(model.userId)?.let {
                coverFriendUserName = it
            }
        model.nickName = coverFriendUserName
        model.avatar = user.avatar
        model.name = coverFriendUserName
        model.desc = user.position ?: ""
        model.status = user.status

        // The map is keyed by model.id, not userId, so lookups must use the same id.
        fragment.userLoadingMap.put(model.id, true)
    }
}
