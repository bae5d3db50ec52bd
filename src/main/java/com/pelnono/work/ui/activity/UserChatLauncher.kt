package com.pelnono.work.ui.activity

import com.pelnono.imdb.db.table.User
import com.pelnono.work.model.entity.DepartmentAndStaffModel

/**
 * Opens EnterpriseChatActivity for a tapped staff entry, picking one of two startActivity
 * overloads by the user's businessType.
 */
class UserChatLauncher(
    private val fragment: EnterpriseDepartmentFragment,
    private val model: DepartmentAndStaffModel
) : (User) -> Unit {
    override fun invoke(data: User) {
        // businessType 100 passes model.id with the flag true; any other type passes model.userId
        // with false, and both pass nickname, avatar and 2.
        if (data.businessType == 100) {
            fragment.activity?.let {
                EnterpriseChatActivity.startActivity(
                    it,
                    data.nickName, data.avatar,
                    2, true, model.id
                )
            }
        } else {
            // If the fragment is detached, activity is null and no chat opens in either branch.
            fragment.activity?.let {
                EnterpriseChatActivity.startActivity(
                    it,
                    model.userId, data.nickName, data.avatar,
                    2, false
                )
            }
        }
    }
}
