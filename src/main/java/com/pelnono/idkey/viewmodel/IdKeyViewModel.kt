/*
 * Links the identity-key requests to the UI. Each method subscribes to an IdKeyService call from
 * ApiProvider, switches threads with io_main and passes the subscription to add(). It then
 * publishes the outcome to one of four LiveData fields for observers to watch. Failures are shown
 * as toasts, and every call asks for the loading indicator.
 */
package com.pelnono.idkey.viewmodel

import androidx.lifecycle.MutableLiveData
import api.ApiProvider
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.idkey.model.entity.IdentityKeyEntity
import com.pelnono.imbase.R
import com.pelnono.user.model.param.VerifySmsCodeParam

class IdKeyViewModel : BaseViewModel() {

    /**
     * On a failed load this is set to an empty list, so observers receive a value on failure as
     * well as on success.
     */
    val identityKeyListLiveData = MutableLiveData<ArrayList<IdentityKeyEntity>>()
    val identityKeyLiveData = MutableLiveData<IdentityKeyEntity>()
    val deleteResultLiveData = MutableLiveData<Boolean>()
    val verifyResultLiveData = MutableLiveData<Boolean>()

    /**
     * 添加身份密钥
     */
    fun addIdentityKey(mIdKeyBody: IdentityKeyEntity) {
        add(ApiProvider.idKeyApi.addIdentityKey(mIdKeyBody.getBody()).io_main()
                .subscribeBy({
                    // Holds the entity from the success callback, and nothing compares it with the
                    // one that was submitted.
                    identityKeyLiveData.value = it
                }, onFailure = {
                    ToastUtils.error(it)
                }, isShowLoading = true))
    }

    /**
     * 删除身份秘钥
     */
    fun deleteIdentityKey(mIdKeyId: String?) {
        add(ApiProvider.idKeyApi.deleteIdentityKey(mIdKeyId).io_main()
                .subscribeBy({
                    // Only a true result is published, so observers of deleteResultLiveData never
                    // see false. A false or null result shows the operation_failed toast instead.
                    if (it == true) {
                        deleteResultLiveData.value = it
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }, onFailure = {
                    ToastUtils.error(it)
                }, isShowLoading = true))
    }

    /**
     * 获取身份密钥列表
     */
    fun getIdentityKeyList(mType: Int) {
        add(ApiProvider.idKeyApi.getIdentityKeyList(mType).io_main()
                .subscribeBy({
                    identityKeyListLiveData.value = it
                }, onFailure = {
                    identityKeyListLiveData.value = arrayListOf()
                    ToastUtils.error(it)
                }, isShowLoading = true))
    }

    /**
     * 校验短信验证码
     */
    fun verifySmsCode(verifySmsCodeParam: VerifySmsCodeParam) {
        add(ApiProvider.idKeyApi.verifySmsCode(verifySmsCodeParam.getBody()).io_main()
                .subscribeBy({
                    // As with deletion, verifyResultLiveData only ever receives true. Any other
                    // result shows the phone_already_register_tip message.
                    if (it == true) {
                        verifyResultLiveData.value = it
                    } else {
                        ToastUtils.error(R.string.phone_already_register_tip)
                    }
                }, onFailure = {
                    ToastUtils.error(it)
                }, isShowLoading = true))
    }
}
