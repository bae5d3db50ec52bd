/*
 * Sends alert settings (a single boolean switch, pinned conversations and do-not-disturb) to the
 * group API and, once the server accepts them, mirrors the change into the cached alert config
 * table and the message list database. The pin and disturb calls run the request through io_main.
 * On a success response they move to an IO coroutine, edit the cached list, save the table and
 * update the conversation row. They then post the caller's AdapterSwitchPostModel to
 * switchPostModel on the main thread. Failures only show an error toast, so observers hear only
 * about accepted changes.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.remote.GroupApi as ImBaseApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.model.entity.AdapterSwitchPostModel
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.Sticky
import com.pelnono.imdb.db.table.AlertConfigTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlertConfigViewModel : BaseViewModel() {

    /**
     * Receives the same model passed into addSticky, removeSticky or setUserDisturb, and only
     * after the local table and database writes have finished.
     */
    val switchPostModel = MutableLiveData<AdapterSwitchPostModel>()

    fun modifyAlertConfig(
            key: String,
            value: Boolean,
            response: (Boolean) -> Unit
    ) {
        val param = HashMap<String, Boolean>()
        param[key] = value
        // The callback gets value on success and !value on failure, so a caller can reset a switch
        // to its previous state without a toast from here.
        ImBaseApi.modifyAlertConfig(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(onFailure = { response(!value) },
                        onResponse = { response(value) })
    }

    /** 增加置顶会话 */
    fun addSticky(param: Sticky, adapterSwitchPostModel: AdapterSwitchPostModel) {
        add(ImBaseApi.addStickyContact(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(onFailure = {
                    ToastUtils.error(it)
                }, onResponse = {
                    viewModelScope.launch(Dispatchers.IO) {
                        // If no table is cached, the edit runs on a new empty AlertConfigTable
                        // instead of failing on null.
                        val info = MsgLogUtils.instance().getAlertConfigTable() ?: AlertConfigTable()
                        // Example: the list holds an entry with the same objectId and objectType,
                        // and param has operationType 0. The entry is removed and param is added,
                        // so exactly one entry remains. With any other operationType, the entry is
                        // only removed.
                        val stickyList = info.stickyList
                        // 判断是现存在不存在
                        param.updateMatchingSticky(stickyList, false)
                        // 只有状态为0才增加
                        if (param.operationType == 0) stickyList.add(param)
                        info.stickyList = stickyList
                        MsgLogUtils.instance().saveAlertConfigTable()
                        // 修改本地会话信息
                        ImDb.instance().msgListDao().updateMsgListTop(1, param.objectId)
                        // LiveData.value may only be set on the main thread, so the post leaves
                        // the IO dispatcher first.
                        withContext(Dispatchers.Main) {
                            switchPostModel.value = adapterSwitchPostModel
                        }
                    }
                }))
    }

    /** 取消置顶会话 */
    fun removeSticky(param: Sticky, adapterSwitchPostModel: AdapterSwitchPostModel) {
        add(ImBaseApi.removeSticky(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(onResponse = {
                    viewModelScope.launch(Dispatchers.IO) {
                        val info = MsgLogUtils.instance().getAlertConfigTable() ?: AlertConfigTable()
                        val stickyList = info.stickyList
                        // 有就删除
                        for (msg in stickyList) {
                            // The break is required because removing from an ArrayList inside a
                            // for-each loop would throw ConcurrentModificationException on the
                            // next step; only the first match is removed.
                            if (msg.objectId == param.objectId && msg.objectType == param.objectType) {
                                stickyList.remove(msg)
                                break
                            }
                        }
                        info.stickyList = stickyList
                        MsgLogUtils.instance().saveAlertConfigTable()
                        // 修改本地会话信息
                        ImDb.instance().msgListDao().updateMsgListTop(0, param.objectId)
                        withContext(Dispatchers.Main) {
                            switchPostModel.value = adapterSwitchPostModel
                        }
                    }
                }, onFailure = {
                    ToastUtils.error(it)
                }, true))
    }

    /** 用户消息免打扰 */
    fun setUserDisturb(param: Sticky, adapterSwitchPostModel: AdapterSwitchPostModel) {
        add(ImBaseApi.setUserDisturbConfig(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(onFailure = {
                    ToastUtils.error(it)
                }, onResponse = {
                    viewModelScope.launch(Dispatchers.IO) {
                        val info = MsgLogUtils.instance().getAlertConfigTable() ?: AlertConfigTable()
                        // This follows the same remove-then-re-add pattern as addSticky, on the
                        // disturb list. The conversation's disturb flag is true only when
                        // operationType is 0.
                        val disturbConfigs = info.userDisturbConfigs
                        // 判断是现存在不存在
                        param.updateMatchingSticky(disturbConfigs, false)
                        // 只有状态为0才增加
                        if (param.operationType == 0) disturbConfigs.add(param)
                        info.userDisturbConfigs = disturbConfigs
                        MsgLogUtils.instance().saveAlertConfigTable()
                        // 修改本地会话信息
                        ImDb.instance().msgListDao().updateMsgListDisturb(
                            param.operationType == 0,
                            param.objectId
                        )
                        withContext(Dispatchers.Main) {
                            switchPostModel.value = adapterSwitchPostModel
                        }
                    }
                }))
    }

    /**
     * Returns true when an entry with the same objectId and objectType is found. That entry takes
     * this operationType and is removed from the list, so callers add this one back as needed. Only the
     * first match is handled.
     */
    private fun Sticky.updateMatchingSticky(
        stickyList: ArrayList<Sticky>,
        exist: Boolean
    ): Boolean {
        // The exist argument seeds the result, so passing true returns true even when nothing
        // matches.
        var isExist = exist
        val iterator = stickyList.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            // 已存在：同步操作类型后从列表中移除
            if (it.objectId == this.objectId && it.objectType == objectType) {
                isExist = true
                it.operationType = this.operationType
                // Removing through the iterator keeps the loop valid; the break stops it after the
                // first match.
                iterator.remove()
                break
            }
        }
        return isExist
    }
}
