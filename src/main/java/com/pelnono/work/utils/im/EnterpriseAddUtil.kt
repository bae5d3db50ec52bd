/*
 * Records an "added to enterprise" event from an IM packet as local chat messages. add() requests
 * a cipher for the added user's id, then waits for initEnterprise to supply the enterprise table.
 * If the logged-in user is the one added, it writes two join messages and adds the personnel right
 * away. For anyone else it saves the user locally and writes a placeholder message. The personnel
 * is then added through addPersonnelByUpdateFn, and the placeholder is rewritten only if that add
 * succeeds.
 */
package com.pelnono.work.utils.im

import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.im.utils.CipherUtils
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.model.entity.ImSystemRemarkModel
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseInvitePersonnelModel
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.utils.BusinessUtil

class EnterpriseAddUtil : BaseManagerUtils() {

    /**
     * 添加人员
     */
    fun add(
        msg: Packet,
        table: EnterpriseTable,
        imSend: ImSendMessage<EnterpriseInvitePersonnelModel>,
        offline: Boolean
    ) {
        // Content and personnel are both force-unwrapped, so a packet missing either one throws
        // here before anything is stored; userInfo may be null and is handled in updateLocal.
        val personnelsBean = imSend.content!!.personnel!!
        val userInfo = imSend.content!!.userInfo
        // A missing operator id falls back to 0, which then becomes the chat id and sender of
        // every message this method writes.
        val operationUserId = imSend.operationId ?: 0L
        val personnelUserId = personnelsBean.userId
        CipherUtils.instance()
            .requestCipher(
                2,
                personnelUserId,
                personnelUserId
            )

        // Starts as the table passed in; the initEnterprise callback replaces it only when it
        // supplies a non-null table, and the later steps use whichever one results.
        var enterpriseTable = table
        initEnterprise {
            it?.let { enterpriseTable = it }

            // For the logged-in user, both messages are written and the personnel is added
            // directly; for anyone else, the placeholder row is written first and gets its real
            // text only after the add reports success.
            if (personnelUserId == App.instance.getUserInfo.id) {//是自己
                setSystemJoinMsg(imSend, enterpriseTable)
                setJoinMsg(msg, operationUserId)
                BusinessUtil.instance.addPersonnel(enterpriseTable, personnelsBean)
            } else {//非自己

                // Saves the user data carried in the packet before the add request; a null
                // userInfo skips this step.
                updateLocal(userInfo, personnelUserId)

                // Placeholder text for the row inserted just below; chatTableUpdateFn later
                // overwrites it, looked up by the same uniqueKey.
                val systemMsg = getSystemTemp()

                val chatMsgTable = ChatMsgTable()
                chatMsgTable.chatId = operationUserId
                chatMsgTable.uniqueKey = msg.getUniqueKey()
                chatMsgTable.chatType = 2
                chatMsgTable.msgStatus = 2
                chatMsgTable.type = 1
                chatMsgTable.time = msg.ukTime
                chatMsgTable.msgType = 101
                chatMsgTable.message = systemMsg
                chatMsgTable.remark = ImRemarkModel()
                chatMsgTable.from = operationUserId
                MsgSendHelper.insertMsg(chatMsgTable)
                // The same chatMsgTable instance is passed on, so the success callback rewrites
                // the row that was just inserted.
                addPersonnelByUpdateFn(personnelsBean, enterpriseTable, personnelUserId, chatMsgTable)
            }
        }


    }

    /**
     * 是自己
     */
    private fun setJoinMsg(msg: Packet, operationUserId: Long) {
        //填写资料
        val message = App.instance.baseContext.getString(R.string.improve_info)

        val imRemarkModel = ImRemarkModel()
        imRemarkModel.publicTitle =
            App.instance.baseContext.getString(R.string.enterprise_join_tip)

        val blueMsg = App.instance.baseContext.getString(R.string.enterprise_see_card)
        val editMsg =
            App.instance.baseContext.getString(R.string.improve_enterprise_personal_data)
        val setPwdMsg = App.instance.baseContext.getString(R.string.set_login_pwd)
        // The three link texts fill the enterprise_join_desc placeholders in the order given.
        val publicObjectString =
            App.instance.baseContext.getString(R.string.enterprise_join_desc, blueMsg, editMsg, setPwdMsg)
        imRemarkModel.publicObjectString = publicObjectString

        val table = ChatMsgTable()
        table.chatId = operationUserId
        table.uniqueKey = msg.getUniqueKey()
        table.chatType = 2
        table.type = 1//0：发送 1：接收
        table.msgStatus = 2 //消息状态
        table.time = msg.ukTime
        // Unlike the type 101 rows, this row keeps only the improve-info text in message and
        // carries the join tip and description in its remark.
        table.msgType = 303
        table.message = message
        table.remark = imRemarkModel
        table.from = operationUserId
        MsgSendHelper.insertMsg(table)
    }

    /**
     * Writes a system notice built from the enterprise name and operator id, holding both plain
     * display text and a JSON remark with a clickable link.
     */
    private fun setSystemJoinMsg(
        imSend: ImSendMessage<EnterpriseInvitePersonnelModel>,
        enterpriseTable: EnterpriseTable
    ) {
        val enterpriseName = enterpriseTable.enterprise.name
        val linkList = ArrayList<LinkUserInfo>()
        val constructionContentLast = StringBuilder()
        val constructionContentExtend = StringBuilder()

        // The link pairs the operator id with the enterprise name and is stored inside the JSON
        // remark.
        linkList.add(LinkUserInfo(imSend.operationId ?: 0, enterpriseName))
        constructionContentLast.append(constructionContentLast(enterpriseName))
        constructionContentExtend.append(constructionContentExtendLast(imSend.operationId ?: 0))

        val contentLast = App.instance.baseContext.getString(
            R.string.enterprise_join_msg,
            constructionContentLast.toString()
        )
        val contentExtendLast = App.instance.baseContext.getString(
            R.string.enterprise_join_msg,
            constructionContentExtend.toString()
        )

        // The remark JSON holds the extended text and the link list, while the row's message holds
        // the plain contentLast text.
        val toJson = ImSystemRemarkModel(
            3,
            contentExtendLast,
            linkList
        ).toJson()

        val currentTimeMillis = App.instance.serverTime

        val table = ChatMsgTable()
        table.chatId = imSend.operationId ?: 0
        // The key joins the chat id and the server time; chatId 42 with time 1000 gives "421000".
        // It differs from the packet key used by setJoinMsg, so the two rows written for one
        // packet do not share a key.
        table.uniqueKey = "${table.chatId}${currentTimeMillis}"
        table.time = currentTimeMillis
        table.message = contentLast //展示内容
        table.msgType = 101 //消息类型
        table.chatType = 2
        table.msgStatus = 2
        table.type = 1
        table.systemRemark = toJson
        table.from = imSend.operationId ?: 0
        MsgSendHelper.insertMsg(table)
    }

    /**
     * 添加,本地更新用户
     */
    private fun updateLocal(userInfo: User?, personnelUserId: Long) {
        userInfo?.apply {
            var user = this
            val cachedUser = UserCheckUtils.instance.getCachedUser(personnelUserId)
            // When a cached user exists, only the status is copied onto it and that cached object
            // is saved, so its other fields stay; otherwise the packet's User is saved unchanged.
            cachedUser?.let {
                it.status = user.status
                user = it
            }
            UserCheckUtils.instance.updateUser(user)
        }
    }

    /**
     * 添加人员
     */
    private fun addPersonnelByUpdateFn(
        personnelsBean: PersonnelsBean,
        enterpriseTable: EnterpriseTable,
        personnelUserId: Long,
        chatMsgTable: ChatMsgTable
    ) {

        // Wraps the single person in a list for the base class overload.
        val personnels = ArrayList<PersonnelsBean>()
        personnels.add(personnelsBean)
        addPersonnelByUpdateFn(enterpriseTable, personnels, object : CommonForDataCallBack<Boolean> {
            override fun callBack(data: Boolean?) {
                // Only an explicit true updates the row; false or null leaves the placeholder text
                // in place.
                if (data == true) {
                    //成功,本地更新用户，显示消息
                    UserCheckUtils.instance.loadUserOrDefault(personnelUserId) {
                        // The text is built from the loaded user's uiShowName and written back
                        // under the row's original uniqueKey.
                        val message =
                            App.instance.baseContext.getString(R.string.user_join_enterprise, it.uiShowName)
                        chatTableUpdateFn(chatMsgTable.uniqueKey!!, message, chatMsgTable)
                    }
                }
            }
        })
    }

    companion object {
        /**
         * One shared instance, created the first time instance is read.
         */
        val instance: EnterpriseAddUtil = Singleton.holder
    }

    private object Singleton {
        val holder = EnterpriseAddUtil()
    }
}
