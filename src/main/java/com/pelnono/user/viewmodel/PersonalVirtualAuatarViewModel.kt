/*
 * Sends an edited virtual user profile and, on success, publishes the new avatar. When the request
 * carried a new HG number, it also moves the stored account sign in MMKV to a key built from that
 * number and updates the in-memory user info.
 */
package com.pelnono.user.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient as UserApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.param.VirtualUserParam
import java.util.Locale

class PersonalVirtualAuatarViewModel : BaseViewModel() {

    private val mediaType =  "multipart/form-data"

    private val hgNumberLiveData = MutableLiveData<String>()

    val avatar = MutableLiveData<String>()

    fun updateVirtualUser(param : VirtualUserParam) {
        // Built before the request so it holds the number in effect at call time. If that number
        // is null, the string template puts the text null into the key.
        val oldKey = "${App.instance.getUserInfo.hgNumber?.uppercase(Locale.ROOT)}accountSign"

        add(
                UserApi
                        .updateVirtualUser(
                                segment,
                                App.instance.getUserInfo.key,
                                param.getBody()
                        )
                        .io_main().subscribeBy(
                        {
                            // The avatar is published from the sent parameter, not from the
                            // response.
                            avatar.value = param.avatar
                            if (!TextUtils.isEmpty(param.hgNumber)) {
                                // Move the stored account sign to the key of the new HG number
                                val accountSign = App.instance.mmkv.decodeString(oldKey)
                                // Both the new key and the old key use the upper-cased number.
                                App.instance.mmkv.encode("${param.hgNumber?.uppercase(Locale.ROOT)}accountSign",accountSign)
                                // Updated after the sign is copied but before the old key is
                                // removed. The old key was fixed at call time, so this change does
                                // not affect which entry is deleted.
                                App.instance.getUserInfo.hgNumber = param.hgNumber
                                App.instance.mmkv.remove(oldKey)
                            }
                        }, {
                    ToastUtils.error(it)
                }
                )
        )
    }

}
