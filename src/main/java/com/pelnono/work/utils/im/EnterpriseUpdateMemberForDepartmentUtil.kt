/*
 * Applies a department-membership change received as an IM message to a cached enterprise. Listed
 * personnel are removed first, and the added list then goes through the base-class add step. The
 * table is saved through BusinessUtil and an EnterpriseSavedEvent is posted only when that step
 * reports success.
 */
package com.pelnono.work.utils.im

import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.model.ImSendMessage
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseUpdateMemberForDepartmentModel
import com.pelnono.work.utils.BusinessUtil
import app.enterprise2.removePersonnel
import event.EnterpriseSavedEvent
import org.greenrobot.eventbus.EventBus

/**
 * @description 企业成员部门更新/移除
 */
class EnterpriseUpdateMemberForDepartmentUtil : BaseManagerUtils() {
    private object Singleton {
        val holder = EnterpriseUpdateMemberForDepartmentUtil()
    }

    companion object {
        val instance = Singleton.holder
    }

    fun update(enterpriseTable: EnterpriseTable, imSend: ImSendMessage<EnterpriseUpdateMemberForDepartmentModel>) {
        // A null content makes the call a no-op: nothing is removed, added, saved or posted.
        imSend.content?.let {
            it.deletePersonnelIds.forEach { enterpriseTable.removePersonnel(it) }
            addPersonnelByUpdateFn(enterpriseTable, it.addList, object : CommonForDataCallBack<Boolean> {
                override fun callBack(data: Boolean?) {
                    // A false or null result skips both the save and the event.
                    if (data == true) {
                        val eT = enterpriseTable
                        // The event is posted only from the update's completion block, so
                        // listeners get it after that step, with this same table instance.
                        BusinessUtil.instance.updateEnterpriseTable(eT) {
                            EventBus.getDefault().post(EnterpriseSavedEvent(eT))
                        }
                    }
                }

            })
        }
    }
}
