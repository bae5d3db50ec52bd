/*
 * Loads, saves and deletes the remarks stored for another user through UserApiClient. Each request
 * runs on io_main and shows failures as a toast. Results reach the screen through remarkList,
 * remarkName and deleteResult, one LiveData per call.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class UserCardRemarkNameViewModel : BaseViewModel() {
    private val updateStatus = MutableLiveData<Boolean>()
    val remarkList = MutableLiveData<ArrayList<OtherRemarkEntity>>()
    val remarkName = MutableLiveData<String>()
    val deleteResult = MutableLiveData<Boolean>()

    /**
     * The local remark in MsgLogUtils is removed for any server response, before deleteResult
     * receives the returned value.
     */
    fun deleteRemark(id:String) {
        val observable = UserApiClient.deleteOtherRemark(App.instance.getUserInfo.key, id)
                .io_main()
        val disposable = observable
                .subscribeBy(
                        onResponse = {
                            MsgLogUtils.instance().removeOtherRemark(id)
                            deleteResult.value = it
                        },
                        onFailure = {
                            ToastUtils.error(it)
                        },
                        true
                )
        add(disposable)
    }

    /**
     * Both friendid and groupId go to the server unchanged. The returned list replaces remarkList
     * as a whole.
     */
    fun loadRemarks(friendid: Long, groupId: Long) {
        val observable = UserApiClient.getOtherRemarks(App.instance.getUserInfo.key, friendid, groupId)
                .io_main()
        val disposable = observable
                .subscribeBy(
                        onResponse = {
                            remarkList.value = it
                        },
                        onFailure = {
                            ToastUtils.error(it)
                        }
                )
        add(disposable)
    }

    /**
     * A null or empty string from the server counts as a failed save and shows
     * add_other_reamrk_error. Only a non-empty name reaches remarkName.
     */
    fun saveRemark(param: OtherRemarkEntity) {
        val observable = UserApiClient.setOtherRemark(App.instance.getUserInfo.key, param.getBody())
                .io_main()
        val disposable = observable
                .subscribeBy(
                        onResponse = {
                            if (it.isNullOrEmpty()) {
                                ToastUtils.error(R.string.add_other_reamrk_error)
                            } else {
                                remarkName.value = it
                            }
                        },
                        onFailure = {
                            ToastUtils.error(it)
                        }
                )
        add(disposable)
    }
}
