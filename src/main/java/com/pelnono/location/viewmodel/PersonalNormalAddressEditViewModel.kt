/*
 * Sends an edited address, or the id of one to delete, to LocationApi together with segment and
 * the current user's key. Each server result is posted to a LiveData for the edit activity to
 * observe.
 */
package com.pelnono.location.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.location.model.UserAddresss
import api.LocationApi

class PersonalNormalAddressEditViewModel : BaseViewModel() {
    val addressResult = MutableLiveData<UserAddresss>()
    val deleteResult = MutableLiveData<Boolean>()
    fun saveAddress(param: UserAddresss) {
            val apiService = LocationApi
            add(apiService.addUserAddress(segment, App.instance.getUserInfo.key, param.getBody()).io_main().subscribeBy(
                    {
                        // The edit activity finishes with this value. A failed save only shows a
                        // toast and leaves the screen open.
                        addressResult.value = it
                    }, { ToastUtils.error(it) }, true))
    }

    fun deleteAddress(id: Long) {
            val apiService = LocationApi
            add(apiService.deleteUserAddress(segment, App.instance.getUserInfo.key, id).io_main().subscribeBy(
                    {
                        deleteResult.value = it
                    }, { ToastUtils.error(it) }, true))
    }


}
