/*
 * Sends a request to add a user relationship, using the logged-in user's key. On success it
 * publishes the same parameter object it sent through relationshipParam, so observers learn what
 * was added. Failures are shown as an error toast.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.param.AddUserRelationshipParam
import app.permission.UserApiClient as UserApi

class SetRoleViewModel : BaseViewModel() {
    /**
     * This holds the request parameter, not data from the server's response. It is set only after
     * the call succeeds.
     */
    val relationshipParam = MutableLiveData<AddUserRelationshipParam>()//添加关系回参
    //添加关系
    fun addUserRelationship(param: AddUserRelationshipParam) {
        UserApi.addUserRelationship(
            App.instance.getUserInfo.key, param.getBody()
        ).io_main().subscribeBy({ relationshipParam.value = param }, ErrorHandler, true).apply { add(this) }
    }
    /**
     * This is a public, reusable error callback that shows the failure text as an error toast.
     */
    object ErrorHandler : (String) -> Unit {
        override fun invoke(it: String) {
            ToastUtils.error(it)
        }
    }
}
