/*
 * Merges a manage-permission update into the enterprise's `managePermissions` list and hands the
 * saving of the table to `roomIoMain`, together with a lambda that posts
 * `ManagePermissionsUpdatedEvent`. Additions are applied before deletions, so an id that appears
 * in both lists ends up removed.
 */
package com.pelnono.work.utils.im

import com.pelnono.base.extensions.roomIoMain
import com.pelnono.im.model.ImSendMessage
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseUpdateManagePermissionModel
import com.pelnono.work.model.entity.ManagePermissionsModel
import org.greenrobot.eventbus.EventBus
import app.logging.Logger
import wb.ManagePermissionsUpdatedEvent

/**
 * 处理企业
 */
class EnterpriseUpdateManagePermissionUtil : BaseManagerUtils() {
    private object Singleton {
        val holder = EnterpriseUpdateManagePermissionUtil()
    }

    companion object {
        val instance: EnterpriseUpdateManagePermissionUtil = Singleton.holder
    }

    private fun forAddListFn(
        data: ArrayList<ManagePermissionsModel>,
        thisModel: ManagePermissionsModel
    ) {
        var needAdd = true
        // Every entry with a matching id is replaced, including duplicates. The model is appended
        // only when no entry matches.
        for (index in 0 until data.size) {
            if (data[index].id == thisModel.id) {
                needAdd = false
                data[index] = thisModel
            }
        }
        if (needAdd) {
            data.add(thisModel)
        }
    }

    private fun forDelListFn(
        data: ArrayList<ManagePermissionsModel>,
        thisId: Long
    ) {
        // Removes every entry with the id, not just the first one.
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == thisId) {
                iterator.remove()
            }
        }
    }

    private fun upAddFn(
        data: ArrayList<ManagePermissionsModel>,
        addList: ArrayList<ManagePermissionsModel>?
    ) {
        // A null or empty list leaves `data` unchanged.
        if (!addList.isNullOrEmpty()) {
            addList.forEach {
                forAddListFn(data, it)
            }
        }
    }

    private fun upDelFn(
        data: ArrayList<ManagePermissionsModel>,
        removeList: ArrayList<Long>?
    ) {
        if (!removeList.isNullOrEmpty()) {
            removeList.forEach {
                forDelListFn(data, it)
            }
        }
    }

    /**
     * 处理管理权限的更新
     */
    fun update(
        enterpriseTable: EnterpriseTable,
        imSend: ImSendMessage<EnterpriseUpdateManagePermissionModel>,
        offline: Boolean
    ) {
        Logger.logWtf(offline.toString())
        val data = enterpriseTable.managePermissions
        // `content!!` throws if the message has no content, and this happens before anything is
        // changed.
        val addList = imSend.content!!.addList
        val deleteManagePermissionIds = imSend.content!!.deleteManagePermissionIds
        // When `managePermissions` is null, nothing is merged, but the table is still passed on
        // for saving.
        if (data != null) {
            upAddFn(data, addList)
            upDelFn(data, deleteManagePermissionIds)
        }
        if (data != null) {
            enterpriseTable.managePermissions = data
        }
        // The first lambda passed to `roomIoMain` saves the table, and the second one posts the
        // update event.
        roomIoMain({
            EnterpriseDb.instance().enterpriseDao().saveOrInsert(enterpriseTable)
        }, {
            EventBus.getDefault().post(ManagePermissionsUpdatedEvent())
        })
    }
}
