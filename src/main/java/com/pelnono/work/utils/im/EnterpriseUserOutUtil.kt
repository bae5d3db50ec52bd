/*
 * Handles a notice that members were removed from an enterprise. It first inserts a system message
 * into the chat, then looks up the removed users' display names on an IO thread. Back on the main
 * thread it rewrites that message with the formatted notice and refreshes the enterprise's
 * personnel cache. The cache refresh runs whether the name lookup succeeds or fails; only the
 * message text depends on it.
 */
package com.pelnono.work.utils.im

import android.annotation.SuppressLint
import com.pelnono.base.App
import com.pelnono.im.extensions.getUniqueKey
import com.pelnono.im.model.ImSendMessage
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.extensions.MsgSendHelper
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.model.entity.EnterpriseUserOutBean
import com.pelnono.work.utils.BusinessUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @description 成员被踢出企业通知
 */
class EnterpriseUserOutUtil : BaseManagerUtils() {
    private object Singleton {
        val holder = EnterpriseUserOutUtil()
    }

    companion object {
        val instance = Singleton.holder
    }

    @SuppressLint("CheckResult")
    fun out(msg: Packet, enterpriseTable: EnterpriseTable, imSend: ImSendMessage<EnterpriseUserOutBean>, offline: Boolean) {
        // The !! throws if the packet carries no body; offline is accepted but not read here.
        imSend.content!!.run {
            // A missing operation id falls back to chat id 0.
            val chatId = imSend.operationId ?: 0L
            //集合
            val userIds = this.userIds
            val builders = StringBuilder()
            // The row is inserted before any names are known, keyed by the packet's unique key, so
            // the asynchronous callback can target it through that key.
            val chatMsgTable = ChatMsgTable()
            chatMsgTable.chatId = chatId
            chatMsgTable.chatType = 2
            chatMsgTable.uniqueKey = msg.getUniqueKey()
            chatMsgTable.time = msg.ukTime
            chatMsgTable.remark = ImRemarkModel()
            chatMsgTable.type = 1
            chatMsgTable.msgStatus = 2
            chatMsgTable.msgType = 101
            chatMsgTable.message = getSystemTemp()
            MsgSendHelper.insertMsg(chatMsgTable)

            //获取成员显示名
            RemarkConfigUtils.instance.getUserShowNameByApi((userIds)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ list: ArrayList<User> ->
                        userIds.forEach { uid ->
                            list.forEach { user ->
                                if (uid == user.id) {
                                    // Names follow the order of userIds, not the order of the
                                    // returned list; an id with no matching user is skipped, and a
                                    // repeated id appears twice. E.g. ids [5, 9] resolving to A
                                    // and B build "A,B,".
                                    builders.append(user.uiShowName).append(",")
                                }
                            }
                        }
                        // deleteCharAt removes the trailing comma in place, so "A,B," becomes
                        // "A,B". With no matches the builder stays empty and the notice is
                        // formatted with an empty name list.
                        if (builders.isNotEmpty()) {
                            builders.deleteCharAt(builders.length - 1).toString()
                        }
                        val message = App.instance.baseContext.getString(R.string.user_out_enterprise, builders)
                        // If the row has no unique key, its text is left as inserted, but the
                        // cache is still refreshed.
                        chatMsgTable.uniqueKey?.let {
                            chatTableUpdateFn(it, message, chatMsgTable)
                        }
                        //企业成员缓存更新
                        BusinessUtil.instance.upPersonnels(this, enterpriseTable)
                    }, {
                        // On lookup failure the inserted message keeps its original text; only the
                        // personnel cache is refreshed.
                        BusinessUtil.instance.upPersonnels(this, enterpriseTable)
                    })
        }
    }
}
