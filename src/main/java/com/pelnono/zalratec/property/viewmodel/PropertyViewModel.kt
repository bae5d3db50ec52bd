package com.pelnono.zalratec.property.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.zalratec.property.PropertyApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity
import com.pelnono.componet_zalratec.model.entity.WorkOrderEntity
import zalratec.remote.CommunityRemoteService

/**
 * 物业: house numbers of a community level by level (top level by community, lower levels by
 * parent), deleting one, auditing a community application, and the communities' work orders.
 * Results go to the LiveData; a failure shows a toast.
 */
class PropertyViewModel : BaseViewModel() {

    private val houseNumList = MutableLiveData<ArrayList<HouseNumEntity>>()
    private val addHouseNum = MutableLiveData<HouseNumEntity>()
    private val deleteHouseNum = MutableLiveData<Boolean>()
    private val updateHouseNum = MutableLiveData<String>()
    private val workOrderList = MutableLiveData<ArrayList<WorkOrderEntity>>()

    /** The status an application was audited with (1 agreed, 2 refused). */
    val applyStatus = MutableLiveData<Int>()

    private fun headers() = mutableMapOf("Authorization" to App.instance.getUserInfo.key)

    fun houseNumListResult() = houseNumList

    fun addHouseNumResult() = addHouseNum

    fun deleteHouseNumResult() = deleteHouseNum

    fun updateHouseNumResult() = updateHouseNum

    fun workOrderListResult() = workOrderList

    fun loadCommunityHouseNums(communityId: String?) {
        PropertyApi.getTopHouseNumList(communityId, headers())
            .subscribeBy({ houseNumList.value = it }, { ToastUtils.error(it) })
    }

    fun loadChildHouseNums(parentId: String?) {
        PropertyApi.getNextHouseNumList(parentId, headers())
            .subscribeBy({ houseNumList.value = it }, { ToastUtils.error(it) })
    }

    fun deleteHouseNum(context: Context, houseNumId: String?) {
        PropertyApi.deleteHouseNum(houseNumId, headers())
            .subscribeBy({ deleteHouseNum.value = it }, { ToastUtils.error(it) }, isShowLoading = true)
    }

    /** The work orders of the enterprise's communities. */
    fun loadWorkOrders() {
        CommunityRemoteService.listWorkOrders(mapOf<String, Any>().getBody(), headers())
            .subscribeBy({ workOrderList.value = it ?: ArrayList() }, { ToastUtils.error(it) })
    }

    fun auditApply(applyId: Any?, status: Int) {
        PropertyApi.updateCommunityApply(mapOf("id" to applyId, "status" to status).getBody(), headers())
            .subscribeBy({ applyStatus.value = status }, { ToastUtils.error(it) })
    }
}
