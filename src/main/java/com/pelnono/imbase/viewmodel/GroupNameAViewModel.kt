/*
 * Asks the server to rename a group using segment, the user's key, the group id and the
 * SetGropNameParam body, then publishes the Boolean reply through nameResult for observers.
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
import com.pelnono.imbase.model.param.SetGropNameParam

class GroupNameAViewModel : BaseViewModel() {
    private var nameResult = MutableLiveData<Boolean>()
    fun getNameResult() = nameResult

    fun setGroupName(groupid: Long, param: SetGropNameParam) {
        val observable = UserApiClient.instance
            .updateGroupName(
                segment, App.instance.getUserInfo.key, groupid, param.getBody()
            ).io_main()

        add(
            observable.subscribeBy(
                {
                    getNameResult().value = it
                },
                {
                    // Every failure message is toasted, even an empty one, and nameResult is not
                    // updated on failure.
                    ToastUtils.error(it)
                }
            )
        )
    }
}
