/*
 * Copies a profile's avatar and nickname onto a User record, turning null into empty strings,
 * saves it through UserCheckUtils and posts a UserIdHolder with that id on the default EventBus.
 */
package com.pelnono.user.ui

import com.pelnono.base.model.GetUserInfo
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import org.greenrobot.eventbus.EventBus
import app.feedback.UserIdHolder

class UserRecordUpdater(userInfo: GetUserInfo) : (User) -> Unit {
    private var userInfo: GetUserInfo

    init {
        this.userInfo = userInfo
    }

    override fun invoke(user: User) {
        user.let { it.avatar = userInfo.avatar ?: ""
            it.nickName = userInfo.nickName ?: ""
            UserCheckUtils.instance.saveUser(it)
            EventBus.getDefault().post(UserIdHolder(it.id))

        }
             }
}
