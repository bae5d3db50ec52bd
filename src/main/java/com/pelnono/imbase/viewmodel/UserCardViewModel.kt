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

    fun loadQrCode(userId: Long) {
        val observable = UserApiClient.addQrCode(getSegment(), App.instance.getUserInfo.key, userId)
                .io_main()
        val disposable = observable
                .subscribeBy(
                        onSuccess = {
                            qrCodeLiveData.postValue(it)
                        },
                        onError = {
                            ToastUtils.error(it)
                        }
                )
        add(disposable)
    }
}
