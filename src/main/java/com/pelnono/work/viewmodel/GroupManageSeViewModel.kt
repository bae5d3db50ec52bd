/*
 * Loads, adds, modifies and deletes group configurations for the current user, and each call
 * publishes its result to its own LiveData field. Every request is keyed by
 * App.instance.getUserInfo.key, routed through io_main and registered with add. Each failure only
 * shows a toast through its own handler object, so the matching LiveData keeps its previous value.
 * No third argument is passed to subscribeBy here.
 */
package com.pelnono.work.viewmodel

import androidx.lifecycle.MutableLiveData
import app.enterprise.EnterpriseApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.work.model.entity.GroupConfigModel

class GroupManageSeViewModel : BaseViewModel() {

    val groupList = MutableLiveData<ArrayList<GroupConfigModel>>()
    val modifyResult = MutableLiveData<GroupConfigModel>()
    val addResult = MutableLiveData<GroupConfigModel>()
    val deleteResult = MutableLiveData<Long>()

    // 添加分组配置
    fun addGroup(param: GroupConfigModel) {
        add(EnterpriseApi.addGroupConfig(App.instance.getUserInfo.key, param.getBody())
            .io_main()
            .subscribeBy({ it ->
                addResult.value = it
            }, ShowErrorToast))
    }

    // 删除分组配置
    fun deleteGroup(id: Long) {
        add(EnterpriseApi.deleteGroupConfig(App.instance.getUserInfo.key, id)
            .io_main()
            .subscribeBy({
                // The response is ignored and the requested id is posted instead, so an observer
                // can remove that entry from its list by id.
                deleteResult.value = id
            }, ShowErrorToast2))
    }

    // 获取分组配置
    fun loadGroups() {
        add(EnterpriseApi.getGroupConfigs(App.instance.getUserInfo.key)
            .io_main()
            .subscribeBy({
                // Replaces the whole list, so a later load overwrites the previous value rather
                // than merging with it.
                groupList.value = it
            }, ShowErrorToast3))
    }

    // 修改分组配置
    fun modifyGroup(param: GroupConfigModel) {
        add(EnterpriseApi.modifyGroupConfig(App.instance.getUserInfo.key, param.getBody())
            .io_main()
            .subscribeBy({
                // Posts the entity returned by the server rather than param, so observers get the
                // server's version of the modified group.
                modifyResult.value = it
            }, ShowErrorToast4))
    }

    private object ShowErrorToast : (String) -> Unit {
        override fun invoke(msg: String) {
            ToastUtils.error(msg)
        }
    }

    private object ShowErrorToast2 : (String) -> Unit {
        override fun invoke(msg: String) {
            ToastUtils.error(msg)
        }
    }

    private object ShowErrorToast3 : (String) -> Unit {
        override fun invoke(msg: String) {
            ToastUtils.error(msg)
        }
    }
    private object ShowErrorToast4 : (String) -> Unit {
        override fun invoke(msg: String) {
            ToastUtils.error(msg)
        }
    }
}
