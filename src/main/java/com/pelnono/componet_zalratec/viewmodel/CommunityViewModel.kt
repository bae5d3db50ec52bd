/*
 * Runs each request through CommunityRemoteService or SchoolManagerClient with an Authorization
 * header built from the logged-in user's key. On success, each request writes its result into a
 * private MutableLiveData that a getter exposes. addResidents chains into getResidentList, so the
 * resident list LiveData refreshes after a successful batch add. On failure, no LiveData changes.
 */
package com.pelnono.componet_zalratec.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import zalratec.remote.CommunityRemoteService
import zalratec.remote.SchoolManagerClient

/**
 * 小区住户: the residents of a house, deleting one, saving several at once, and confirming an NVR
 * correlation code. Each result is posted to its LiveData; a failure shows a toast.
 */
class CommunityViewModel : BaseViewModel() {

    private val residentList = MutableLiveData<ArrayList<ResidentEntity>>()
    private val deleteResult = MutableLiveData<Boolean>()
    private val batchUpdateResult = MutableLiveData<List<ResidentEntity>>()
    private val nvrCorrelation = MutableLiveData<Boolean>()

    /**
     * Builds a new map on every call from the current user key, so each request reads the key at
     * that moment.
     */
    private fun headers() = mutableMapOf("Authorization" to App.instance.getUserInfo.key)

    fun getResidentListLiveData() = residentList

    fun getDeleteResidentLiveData() = deleteResult

    fun getBatchUpdateLiveData() = batchUpdateResult

    fun nvrCorrelationResult() = nvrCorrelation

    fun getResidentList(houseId: String?) {
        CommunityRemoteService.listHouseResidents(houseId, headers())
            .subscribeBy({ residentList.value = it }, { ToastUtils.error(it) })
    }

    fun deleteResident(id: String?) {
        CommunityRemoteService.deleteResident(id, headers())
            .subscribeBy({ deleteResult.value = it }, { ToastUtils.error(it) })
    }

    /** Adds residents to a house in one request, then reloads the house's residents. */
    fun addResidents(houseId: String?, residents: List<Any>) {
        // The returned residents are discarded. Success fetches the whole list again; failure only
        // shows a toast and skips the reload.
        CommunityRemoteService.addResidentsBatchByEstate(residents.getBody(), headers())
            .subscribeBy({ getResidentList(houseId) }, { ToastUtils.error(it) })
    }

    fun batchUpdateResidents(residents: ArrayList<ResidentEntity>) {
        // Goes through the school client instead of CommunityRemoteService.
        SchoolManagerClient.updateResidentBatch(residents.getBody(), headers())
            .subscribeBy({ batchUpdateResult.value = it }, { ToastUtils.error(it) })
    }

    fun correlateNvr(key: String) {
        // The answer Boolean is posted to nvrCorrelation as received.
        CommunityRemoteService.confirmMonitorRelationCode(key, headers())
            .subscribeBy({ nvrCorrelation.value = it }, { ToastUtils.error(it) })
    }
}
