/*
 * Fetches the friend avatars used for auxiliary validation of an account and publishes them in
 * friendAvatars, setting it to null and toasting when the request fails.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.entity.AuxValidationFriendAvatarEntity

class AuxValidationViewModel:BaseViewModel(){
    val friendAvatars = MutableLiveData<ArrayList<AuxValidationFriendAvatarEntity>>()

    fun loadAuxValidation(account:String?,accountType:Int){
        // A null account returns without any request, leaving friendAvatars as it was.
        if(account == null){
            return
        }
        // Both fields share one map, e.g. account "a" with type 1 gives {account=a,
        // accountType=1}, which body turns into the request body.
        val params = mapOf("account" to account, "accountType" to accountType).body
        add(UserApiClient
            .getAuxValidationFriendAvatars(params)
            .io_main()
            .subscribeBy(
                onResponse = {
                    friendAvatars.value = it
                },
                onFailure = {
                    friendAvatars.value = null
                    ToastUtils.error(it)
                }
                ))
    }
}
