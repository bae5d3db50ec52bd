/*
 * Adds one invited person to an enterprise. The person's personnel entry is wrapped in a list and
 * a cipher request is made for their user id. The attached user info is cached if absent. The list
 * then goes to addPersonnelByUpdateFn, whose callback only logs on a true result.
 */
package com.pelnono.work.utils.im

import app.logging.Logger
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.utils.CipherUtils
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseInvitePersonnelModel
import com.pelnono.work.model.entity.PersonnelsBean

class EnterpriseInviteStaffUtil : BaseManagerUtils() {

    companion object {
        val instance: EnterpriseInviteStaffUtil = Singleton.holder
    }

    private object Singleton {
        val holder = EnterpriseInviteStaffUtil()
    }

    fun update(enterpriseTable: EnterpriseTable, imSend: ImSendMessage<EnterpriseInvitePersonnelModel>) {
        // The !! throws if content is null, before any personnel or user work starts.
        val personnel = imSend.content!!.personnel
        //添加一个新员工
        val personnelOfNew = arrayListOf<PersonnelsBean>()
        // With no personnel, no cipher request is made and an empty list is still passed on.
        personnel?.also {
            personnelOfNew.add(it)
            CipherUtils.instance().requestCipher(2, it.userId, it.userId)
        }
        imSend.content?.userInfo?.apply {
            val instance = UserCheckUtils.instance
            // The user is saved only when nothing is cached for that id, so an existing cached
            // entry is never overwritten.
            if (instance.getCachedUser(this.id) == null) {
                instance.saveUser(this)
            }
        }
        // Only a true result triggers the log; false or null is ignored.
        addPersonnelByUpdateFn(enterpriseTable, personnelOfNew, object : CommonForDataCallBack<Boolean> {
            override fun callBack(data: Boolean?) {
                if (data == true) {
                    Logger.logWtf("back")
                }
            }
        })
    }
}
