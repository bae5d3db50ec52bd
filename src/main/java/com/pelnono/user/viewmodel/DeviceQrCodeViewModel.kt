/*
 * Holds the requests for creating, listening to, scanning and confirming a device QR code. Each
 * method makes one UserScanCodeApiClient call with accountSegment and the current user's key, runs
 * it through io_main, and registers the subscription with add. Results reach the UI through three
 * LiveData fields. Only createCode writes a value on failure: it sets qrCode to null. The other
 * methods show a toast on failure and leave their fields unchanged.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import app.permission.UserScanCodeApiClient
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.ListenerCodeEntity
import com.pelnono.user.model.param.PhoneRequireParam

class DeviceQrCodeViewModel : BaseViewModel() {

    /**
     * Holds the created code text, or null after a failed createCode, so observers must handle
     * null as failure.
     */
    val qrCode = MutableLiveData<String>()

    /**
     * Set only on success, so a failed request leaves the previous value in place.
     */
    val listenerCode = MutableLiveData<ListenerCodeEntity>()

    val confirmResult = MutableLiveData<Boolean>()

    /** 生成二维码 **/
    fun createCode() {
        val disposable = UserScanCodeApiClient.createCode(accountSegment, App.instance.getUserInfo.key)
            .io_main()
            .subscribeBy(
                onResponse = {
                    qrCode.value = it
                },
                onFailure = {
                    qrCode.value = null
                }
            )
        add(disposable)
    }

    /** 获取监听码 **/
    fun requestListenerCode(key: String) {
        val disposable = UserScanCodeApiClient.listenCode(
            key, accountSegment, App.instance.getUserInfo.key
        )
            .io_main()
            .subscribeBy(
                onResponse = {
                    listenerCode.value = it
                },
                onFailure = {
                    ToastUtils.error(it)
                }
            )
        add(disposable)
    }

    /** 扫描二维码 **/
    fun scanCode(param: PhoneRequireParam) {
        // The param is serialized with getBody. The success handler is empty, so this call only
        // gives feedback through a toast when it fails.
        val disposable = UserScanCodeApiClient.scanCode(
            param.getBody(), accountSegment, App.instance.getUserInfo.key
        )
            .io_main()
            .subscribeBy(
                {}, {
                    ToastUtils.error(it)
                },
                true
            )
        add(disposable)
    }

    /** 确认扫码 **/
    fun confirmCode(key: String) {
        val disposable = UserScanCodeApiClient.confirmScanCode(key, accountSegment, App.instance.getUserInfo.key)
            .io_main()
            .subscribeBy(
                {
                    // Receives the server's Boolean confirmation. Failures never reach this field.
                    confirmResult.value = it
                }, {
                    ToastUtils.error(it)
                }, true
            )
        add(disposable)
    }

}
