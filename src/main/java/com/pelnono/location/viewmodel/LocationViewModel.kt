/*
 * Keeps a screen's list of saved locations and adds, lists and deletes them through LocationApi
 * using the current user's key. Each outcome is published in a LiveData. A failed call posts null
 * to the matching LiveData, so observers must treat null as failure.
 */
package com.pelnono.location.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.location.db.table.LocationTable
import com.pelnono.user.db.LocationDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.LocationApi

class LocationViewModel : BaseViewModel() {

    val locationList = MutableLiveData<List<LocationTable>>()
    val locationId = MutableLiveData<Long>()
    val selectedLocation = MutableLiveData<LocationTable>()

    fun saveLocation(intentAddressModel: LocationTable) {
            // On success, locationId gets the value the API returns. On error, it becomes null and
            // the error is shown.
            add(LocationApi.addLocation(App.instance.getUserInfo.key, intentAddressModel.getBody()).subscribeBy({
                locationId.value = it
            }, {
                locationId.value = null
                ToastUtils.error(it)
            }))

    }

    fun loadLocations() {
        // Fetches only page 1 with up to 100 entries. Locations beyond that are not loaded.
        add(LocationApi.getLocationList(App.instance.getUserInfo.key, 1, 100).subscribeBy(
                { locationList.value = it?.list },
                { locationList.value = null }))
    }

    fun deleteLocation(item: LocationTable) {
        // The local copy is deleted only after the server call succeeds, on the IO dispatcher.
        // item.locationId must not be null.
        add(LocationApi.deleteLocation(App.instance.getUserInfo.key, item.locationId!!).subscribeBy(
                {
                    selectedLocation.value = item
                    viewModelScope.launch(Dispatchers.IO) {
                        LocationDb.instance().locationDao().delete(item)
                    }
                }, {
            selectedLocation.value = null
            ToastUtils.error(it)
        }))

    }
}
