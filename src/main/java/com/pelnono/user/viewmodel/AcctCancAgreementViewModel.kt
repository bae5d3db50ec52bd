/*
 * Sends account-cancellation requests and reports success through agreementResult.
 * cancelAccount(param) cancels the signed-in user with the key from App.instance and the given
 * body. The key-based path cancels whatever account the passed key identifies and sends device
 * details as the body. Both set agreementResult to true on success and only toast on failure.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.user.model.param.UserIdBean

class AcctCancAgreementViewModel:BaseViewModel(){
    /**
     * Only ever set to true; a failed request leaves it unchanged, so observers never receive
     * false.
     */
    val agreementResult = MutableLiveData<Boolean>()
    fun cancelAccount(param : UserIdBean){
        add(
            UserApiClient
               .applyAccountCancellation(accountSegment,App.instance.getUserInfo.key,param.body)
               .io_main()
               .subscribeBy(
                   onResponse = {
                       agreementResult.value = true
                   },
                   onFailure = {
                       ToastUtils.error(it)
                   }))
    }
    /** The account the enterprise sign-in holds the key of (RegisterEnterpriseModel.code): cancelled by that key. */
    fun cancelAccount(key: String) = cancelWorkAccount(key)

     /**
      * The !! requires getHandSetInfo to return a value: a null throws at once, before any request
      * is built or added.
      */
     fun cancelWorkAccount(key : String){
         add(
             UserApiClient
                 .applyCancellationByKey(accountSegment,key, PhoneInfoUtils.getHandSetInfo()!!.body)
                 .io_main()
                 .subscribeBy(
                     onResponse = {
                         agreementResult.value = true
                     },
                     onFailure = {
                         ToastUtils.error(it)
                     }))
     }

}
