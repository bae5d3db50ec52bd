/*
 * Asks the server to change a group's avatar using segment, the user's key and the group id, then
 * publishes the returned Boolean through avatarResult. Unlike the friend-group calls, it passes no
 * loading flag and toasts every failure message.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.model.param.SetGroupAvatarParam

class GroupAvatarViewModel : BaseViewModel() {

    private var avatarResult = MutableLiveData<Boolean>()

    fun getAvatarResult() = avatarResult

    fun setAvatar(groupid: Long, param: SetGroupAvatarParam) {
        val observable = UserApiClient.instance
            .updateGroupAvatar(
                segment, App.instance.getUserInfo.key, groupid, param.getBody()
            ).io_main()

        add(
            observable.subscribeBy(
                {
                    // The server's Boolean is published as-is, so observers must check it for
                    // false.
                    getAvatarResult().value = it
                },
                {
                    ToastUtils.error(it)
                }
            )
        )
    }
}
