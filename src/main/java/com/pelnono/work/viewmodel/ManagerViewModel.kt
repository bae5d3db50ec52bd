/*
 * Asks EnterpriseApi to verify the current user's identity using only the stored user key, and
 * publishes the returned Boolean in identifyResult. A failure shows an error toast and leaves
 * identifyResult unchanged, so observers are not notified.
 */
package com.pelnono.work.viewmodel

import androidx.lifecycle.MutableLiveData
import app.enterprise.EnterpriseApi
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel

class ManagerViewModel : BaseViewModel() {

    val identifyResult = MutableLiveData<Boolean>()

    fun identifyEnterprise() {
        add(EnterpriseApi.verifyIdentity(App.instance.getUserInfo.key)
            .io_main()
            .subscribeBy(
                {
                    identifyResult.value = it
                },
                {
                    ToastUtils.error(it)
                },
                true
            ))
    }
}
