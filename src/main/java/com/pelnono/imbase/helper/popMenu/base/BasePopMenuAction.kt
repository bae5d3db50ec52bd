/*
 * Changes do-not-disturb and pinned (sticky) state for one chat. Each setter builds a Sticky and
 * passes two blocks to roomIoMain. The first edits and commits the locally stored
 * AlertConfigTable, and the second calls GroupApi. When the server replies with "Success", the
 * setter calls a hook that subclasses can override; any other reply or an error shows a toast.
 */
package com.pelnono.imbase.helper.popMenu.base

import android.content.Context
import app.logging.Logger
import app.remote.GroupApi
import io.reactivex.Observable
import com.pelnono.base.App
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.HttpResult
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.helper.popMenu.PopMenuAction
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.entity.Sticky
import com.pelnono.imdb.db.table.AlertConfigTable

abstract class BasePopMenuAction : PopMenuAction {

    /**
     * Hooks that do nothing by default. They are called only when the server body is exactly
     * "Success".
     */
    open fun onDisturbChanged() {}
    open fun onStickyChanged() {}

    private fun updateDisturbConfigs(
        changeAction: Boolean,
        disturbConfigs: ArrayList<Sticky>,
        sticky: Sticky,
        alertConfigTable: AlertConfigTable
    ) {
        // If changeAction is true, every entry with the same objectId and objectType is removed.
        // If it is false, the sticky is appended without a duplicate check, so repeated calls can
        // add the same chat twice.
        if (changeAction) {
            disturbConfigs.removeAll { it.objectId == sticky.objectId && it.objectType == sticky.objectType }
        } else {
            disturbConfigs.add(sticky)
        }
        alertConfigTable.userDisturbConfigs = disturbConfigs
        MsgLogUtils.instance().saveAlertConfigTable(alertConfigTable)
        MsgLogUtils.instance().commit()
    }

    private fun updateStickyList(
        sticky: Sticky,
        stickyList: ArrayList<Sticky>,
        alertConfigTable: AlertConfigTable
    ) {
        // An operationType of 0 appends the entry. Any other value removes only the first matching
        // entry, unlike the disturb path, which removes all matches.
        if (sticky.operationType == 0) {
            stickyList.add(sticky)
        } else {
            // 只移除第一个匹配项
            for (i in stickyList.indices) {
                val stickyItem = stickyList[i]
                if (stickyItem.objectId == sticky.objectId && stickyItem.objectType == sticky.objectType) {
                    stickyList.remove(stickyItem)
                    // Breaking right after the removal keeps the loop from going on over indices
                    // that the shrunken list no longer has.
                    break
                }
            }
        }
        alertConfigTable.stickyList = stickyList
        MsgLogUtils.instance().saveAlertConfigTable(alertConfigTable)
        MsgLogUtils.instance().commit()
    }

    /**
     * 免打扰
     */
    fun setDisturb(chatId: Long, objectType: Int, changeAction: Boolean) {
        val sticky = Sticky()
        sticky.objectId = chatId
        sticky.objectType = objectType
        // changeAction true maps to operationType 1 and false maps to 0. The server receives the
        // same value through sticky.body.
        sticky.operationType = when (changeAction) {
            true -> 1
            else -> 0
        }
        roomIoMain({
            // With no stored table, a fresh AlertConfigTable is used. Its disturb list is changed
            // in place and then assigned back before saving.
            val alertConfigTable = MsgLogUtils.instance().alertConfigTable ?: AlertConfigTable()
            val disturbConfigs = alertConfigTable.userDisturbConfigs
            updateDisturbConfigs(changeAction, disturbConfigs, sticky, alertConfigTable)
        }, {
            GroupApi.setUserDisturbConfig(
                App.instance.getUserInfo.key,
                sticky.body
            ).io_main().subscribeBy({ body ->
                Logger.logWtf("setDisturb success")
                // Only the exact body "Success" counts. For example, a body of "Fail" shows the
                // operation_failed toast instead of calling the hook.
                if (body == "Success") {
                    onDisturbChanged()
                } else {
                    ToastUtils.error(R.string.operation_failed)
                }
            }, { code ->
                ToastUtils.error(code)
            }, true)
        })
    }

    /**
     * 置顶
     */
    fun setSticky(chatId: Long, objectType: Int, operationType: Int) {
        val sticky = Sticky()
        sticky.objectId = chatId
        sticky.objectType = objectType
        sticky.operationType = operationType
        // The API call is chosen before the local update: 0 selects addStickyContact and any other
        // value selects removeSticky. It is subscribed in roomIoMain's second block.
        val stickyApi = when (sticky.operationType) {
            0 -> {
                GroupApi.addStickyContact(App.instance.getUserInfo.key, sticky.body)
            }
            else -> {
                GroupApi.removeSticky(App.instance.getUserInfo.key, sticky.body)
            }
        }
        roomIoMain({
            val alertConfigTable = MsgLogUtils.instance().alertConfigTable ?: AlertConfigTable()
            val stickyList = alertConfigTable.stickyList
            updateStickyList(sticky, stickyList, alertConfigTable)
        }, {
            stickyApi.io_main()
                .subscribeBy({
                    Logger.logWtf("setSticky success")
                    if (it == "Success") {
                        onStickyChanged()
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }, { code ->
                    ToastUtils.error(code)
                }, true)
        })
    }

    /**
     * 用来重置BaseActivity中 messageNewAlertCountInit
     */
    fun resetNewAlertCount(context: Context) {
        // Only a BaseActivity has its messageNewAlertCountInit cleared. Any other context is left
        // unchanged.
        if (context is BaseActivity) {
            context.messageNewAlertCountInit = null
        }
    }
}
