/*
 * Records an account-cancellation notice from an IM packet as a chat message. A row with
 * placeholder text is built, and it is stored only for online messages. The user's display name is
 * then resolved asynchronously. Its callback builds a remark with the name, time, device and
 * location, and rewrites the row's text and remark.
 */
package com.pelnono.work.utils.im

import com.pelnono.base.App
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.TimeUtil
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User
import com.pelnono.work.R
import com.pelnono.work.model.entity.CancellationModel

class EnterpriseApplyCancellationUtil : BaseManagerUtils() {
    /**
     * 申请账号注销成功
     */
    fun applyCancellation(
            msg: Packet,
            imSend: ImSendMessage<CancellationModel>,
            offline: Boolean
    ) {
        val chatId = imSend.operationId ?: 0
        // The operation user id comes from the content, not from the packet operator; missing
        // content or id gives 0, which is still looked up.
        val userId = imSend.content?.operationUserId?.toLong() ?: 0L
        val table = ChatMsgTable()
        table.chatId = chatId //会话id
        table.chatType = 2 //会话类型
        table.uniqueKey = msg.getUniqueKey()
        table.time = msg.ukTime
        table.remark = ImRemarkModel()//消息内容标注，根据业务自己含义进行标注
        table.msgType = 106 //消息类型
        table.message = getSystemTemp()
        table.type = 1//0：发送 1：接收
        table.msgStatus = 2 //消息状态
        /**
         * 离线消息不落地
         */
        if (!offline){
            MsgSendHelper.insertMsg(table)
        }
        // The name lookup is asynchronous, so the row's remark and text change only inside this
        // callback.
        RemarkConfigUtils.getInstance().getUserShowName(userId, object : CommonForDataCallBack<User> {
            override fun callBack(data: User?) {

                val userName = data?.uiShowName

                val cancellation = imSend.content
                // With null content, remarkModel is null, and the update below stores that null in
                // place of the empty remark.
                val remarkModel = cancellation?.let {
                    // Province and city are joined without a separator, so "A" and "B" give "AB".
                    val address = "${it.province}${it.city}"
                    val model = it.deviceTitle
                    val time = TimeUtil.getInstance()
                        .getFormatTime(msg.ukTime, "yyyy/MM/dd HH:mm")

                    val userOutEnterpriseMsg =
                        App.instance.baseContext.getString(
                            R.string.account_cancellation,
                            userName,
                            time, model, address
                        )
                    ImRemarkModel().apply {
                        realMessage = userOutEnterpriseMsg
                    }
                }
                // This local msg shadows the packet parameter and holds the tip text that becomes
                // the row's message.
                val msg = App.instance.baseContext.getString(R.string.enterprise_cancellation_tip)
                // The key was copied from the packet when the row was built; the update runs only
                // when it is non-null.
                table.uniqueKey?.let {
                    table.remark = remarkModel
                    chatTableUpdateFn(it, msg, table)
                }

            }
        })
    }
    companion object {
        /**
         * One shared instance, created the first time instance is read.
         */
        val instance: EnterpriseApplyCancellationUtil = Singleton.holder
    }

    private object Singleton {
        val holder = EnterpriseApplyCancellationUtil()
    }
}
