/*
 * Backs the account-authorization screen. It loads the signed-in user's authorizations and removes
 * them. Each request goes through UserApiClient with the segment and the user key from
 * App.instance, runs through io_main, and publishes its result in LiveData that the screen
 * observes. Failures only raise an error toast, except in deleteAuthorization, which also clears
 * its LiveData.
 */
package com.pelnono.user.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.model.entity.DelAccountAuthorizationParam
import com.pelnono.user.model.entity.GetAccountAuthorizationEntity
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.utils.BindAuthUtils

class AccountAuthorizationViewModel:BaseViewModel(){
     /**
      * Replaced wholesale with the server's list on each successful load; a failed load leaves the
      * previous list in place.
      */
     val authorizations = MutableLiveData<List<GetAccountAuthorizationEntity>>()
     val errorMessage = MutableLiveData<String>()
     /**
      * Only ever set to true, after a confirmed unbind succeeds; a failed unbind leaves it
      * untouched.
      */
     val unbindResult = MutableLiveData<Boolean>()

    fun loadAuthorizations(){
        add(UserApiClient
            .getAccountAuthorizations(accountSegment,App.instance.getUserInfo.key)
            .io_main()
            .subscribeBy(
                onResponse = {
                    authorizations.value = it
                },
                onFailure = {
                    ToastUtils.error(it)
                }))
    }
      /**
       * Nothing is sent until the user confirms, because the delete request is built inside the
       * confirm callback; dismissing the dialog sends no request. On success it sets unbindResult
       * and marks the entity unbound in BindAuthUtils.
       */
      fun showUnbindDialog(activity: Activity, entity: UserAuthEntity) {
            val confirmDialog =
                CommonConfirmDialog(activity)
            confirmDialog.setTitle(R.string.pop_title_normal)
            confirmDialog.setData(R.string.disbind_zenrezo_tip)
            confirmDialog.setConfirmText(R.string.set_account_un_bind, true)
            confirmDialog.setSureResponse {
                UserApiClient.deleteAuthorization(accountSegment,
                    App.instance.getUserInfo.key,
                    entity.id)
                    .io_main()
                    .subscribeBy(
                        onResponse = {
                            unbindResult.value = true
                            BindAuthUtils.getInstance().updateBindState(entity, false)
                        },
                        onFailure = { ToastUtils.error(it)}
                        )
            }
            confirmDialog.show()
        }
     /**
      * Despite its name, errorMessage receives the server's reply on success and null on failure,
      * so a null value is what marks the failed case.
      */
     fun deleteAuthorization(param : DelAccountAuthorizationParam){
        add(UserApiClient
            .deleteAccountAuthorization(accountSegment,App.instance.getUserInfo.key,param.body)
            .io_main()
            .subscribeBy(
                onResponse = {
                    errorMessage.value = it
                },
                onFailure = {
                    errorMessage.value = null
                    ToastUtils.error(it)
                }))
    }

}
