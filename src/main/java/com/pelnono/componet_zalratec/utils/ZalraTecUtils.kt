package com.pelnono.componet_zalratec.utils

import com.pelnono.base.App
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import zalratec.remote.CommunityRemoteService

/**
 * 门禁/物业: the enterprise whose communities are in use, whether this device is on the white
 * list, and the resident (owner register) look-ups behind the chat's resident messages.
 */
class ZalraTecUtils private constructor() {

    private var currentEnterpriseId = 0L
    private var deviceWhiteList = false

    companion object {
        val instance: ZalraTecUtils by lazy { ZalraTecUtils() }

        @JvmName("obtain")
        fun getInstance(): ZalraTecUtils = instance
    }

    fun getEnterpriseId() = currentEnterpriseId

    fun setEnterpriseId(enterpriseId: Long) {
        currentEnterpriseId = enterpriseId
    }

    /** Called when the home screen (re)loads the current enterprise or opens property management. */
    fun initWithEnterprise(enterpriseId: Long) = setEnterpriseId(enterpriseId)

    /** Called when the current enterprise table is fetched. */
    fun loadByEnterpriseId(enterpriseId: Long) = setEnterpriseId(enterpriseId)

    fun isWhiteList() = deviceWhiteList

    fun setWhiteList(isWhiteList: Boolean) {
        deviceWhiteList = isWhiteList
    }

    /** Loads the owner register (resident) with this id; a failure shows a toast and skips [onResult]. */
    fun getResidentInfo(id: String?, onResult: (ResidentEntity?) -> Unit) {
        CommunityRemoteService.getOwnerRegisterInfo(id, mapOf("Authorization" to App.instance.getUserInfo.key))
            .subscribeBy({ onResult(it) }, { ToastUtils.error(it) })
    }

    fun getResidentDetail(id: String?, onResult: (ResidentEntity?) -> Unit) = getResidentInfo(id, onResult)
}
