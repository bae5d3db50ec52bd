/*
 * Applies a hide-config update message: it upserts added configs, removes deselected ones and
 * refreshes the affected personnel. When an incoming or removed config concerns the current user
 * and a no-see flag is set, `updateByApiFn` is called. In the deselect case, `update` stops there.
 * Otherwise `updateEnterprise` collects the personnel of every touched user id and runs
 * `filterVisiblePersonnel` on them. It then hands a copy of the personnel list to
 * `addPersonnelByUpdateFn`, and saves and posts `EnterpriseSavedEvent` only if the callback
 * reports true.
 */
package com.pelnono.work.utils.im

import com.pelnono.base.App
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.model.ImSendMessage
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseUpdateHiddenConfigModel
import com.pelnono.work.model.entity.GetHideListEntity
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.utils.BusinessUtil
import org.greenrobot.eventbus.EventBus
import event.EnterpriseSavedEvent
import app.enterprise2.filterVisiblePersonnel
import app.enterprise2.getOrCreateHideConfig
import app.enterprise2.getPersonnelsByUserId
import app.enterprise2.removeHideConfig
import app.enterprise2.upsertHideConfig

/**
 * 处理企业
 */
class EnterpriseUpdateHiddenConfigUtil : BaseManagerUtils() {
    companion object {
        val instance: EnterpriseUpdateHiddenConfigUtil = Singleton.holder
    }

    private object Singleton {
        val holder = EnterpriseUpdateHiddenConfigUtil()
    }

    private fun setMySelf(
        addList: ArrayList<GetHideListEntity>,
        userId: Long,
        enterpriseLocal: EnterpriseTable
    ) {
        // 取最后一条与自己匹配的配置
        var hideList: GetHideListEntity? = null
        // The last matching entry wins. For example, with ids [5, 9, 5] and user 5, the third item
        // is picked.
        for (item in addList) {
            if (item.id == userId) {
                hideList = item
            }
        }
        if (hideList != null) {
            // This runs before `update` upserts the configs, so `hideConfig` still holds the
            // stored state rather than the incoming one.
            val hideConfig = enterpriseLocal.getOrCreateHideConfig(hideList.id)
            if (hideList.isNoSee || hideConfig.isNoSee) {
                updateByApiFn(enterpriseLocal)
                // This return only leaves `setMySelf`. `update` goes on to upsert the configs and
                // call `updateEnterprise`.
                return
            }
        }
    }

    private fun updateEnterprise(
        addList: ArrayList<GetHideListEntity>,
        enterpriseLocal: EnterpriseTable,
        deselectList: ArrayList<Long>
    ) {
        //批量更新隐藏人员对应的成员列表
        val needResetPersonnelList = ArrayList<PersonnelsBean>()
        // Personnel of both added and deselected ids are gathered. An id that appears in both
        // lists adds its personnel twice.
        addList.forEach {
            val tempPersonnelList =
                enterpriseLocal.getPersonnelsByUserId(it.id)
            if (tempPersonnelList.isNotEmpty()) {
                needResetPersonnelList.addAll(tempPersonnelList)
            }
        }
        deselectList.forEach {
            val tempPersonnelList =
                enterpriseLocal.getPersonnelsByUserId(it)
            if (tempPersonnelList.isNotEmpty()) {
                needResetPersonnelList.addAll(tempPersonnelList)
            }
        }
        if (needResetPersonnelList.isNotEmpty()) {
            enterpriseLocal.filterVisiblePersonnel(needResetPersonnelList)
        }
        val personnels = ArrayList<PersonnelsBean>()
        // A copy of the personnel list is passed on, not the table's own list.
        personnels.addAll(enterpriseLocal.personnels)
        addPersonnelByUpdateFn(enterpriseLocal, personnels, object : CommonForDataCallBack<Boolean> {
            override fun callBack(data: Boolean?) {
                // Only a true result saves the table. A null or false result leaves the changes
                // unsaved by this path.
                if (data == true) {
                    BusinessUtil.instance.updateEnterpriseTable(enterpriseLocal) {
                        val event = EnterpriseSavedEvent(enterpriseLocal)
                        EventBus.getDefault().post(event)
                    }
                }
            }
        })
    }

    /**
     * 处理隐藏用户名单的更新
     */
    fun update(
        enterpriseTable: EnterpriseTable,
        getMessage: ImSendMessage<EnterpriseUpdateHiddenConfigModel>
    ) {
        val userId = App.instance.getUserInfo.id
        getMessage.content?.let { content ->
            val addList = content.addList
            val deselectList = content.deletePersonnelHideConfigIds
            if (addList.isNotEmpty()) {
                setMySelf(addList, userId, enterpriseTable)
                addList.forEach { hide ->
                    enterpriseTable.upsertHideConfig(hide)
                }
            }
            if (deselectList.isNotEmpty()) {
                // The stored flag is checked before `removeHideConfig` runs. If the user's own
                // removed config is no-see, no configs are removed and `updateEnterprise` is
                // skipped.
                if (deselectList.contains(userId)) {
                    val hideConfig = enterpriseTable.getOrCreateHideConfig(userId)
                    if (hideConfig.isNoSee) {
                        updateByApiFn(enterpriseTable)
                        return
                    }
                }
                deselectList.forEach {
                    enterpriseTable.removeHideConfig(it)
                }
            }
            // This runs even when both lists are empty.
            updateEnterprise(addList, enterpriseTable, deselectList)
        }
    }
}
