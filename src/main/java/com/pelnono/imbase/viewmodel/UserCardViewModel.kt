/*
 * Fetches the QR code string for a user through UserApiClient and exposes it in qrCodeLiveData,
 * showing failures as a toast.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel

class UserCardViewModel : BaseViewModel() {
    val qrCodeLiveData = MutableLiveData<String?>()

    /**
     * The result is set with postValue, which accepts calls from any thread. qrCodeLiveData also
     * accepts null, so observers must handle a missing code.
     */
    fun loadQrCode(userId: Long) {
        val observable = UserApiClient.addQrCode(segment, App.instance.getUserInfo.key, userId)
                .io_main()
        val disposable = observable
                .subscribeBy(
                        onResponse = {
                            qrCodeLiveData.postValue(it)
                        },
                        onFailure = {
                            ToastUtils.error(it)
                        }
                )
        add(disposable)
    }
}
