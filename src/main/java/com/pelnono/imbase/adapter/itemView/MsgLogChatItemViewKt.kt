/*
 * Helpers for message list rows. actionClick opens a MessagePopMenu on the top activity, using the
 * name view's current text as the sender. getFromName resolves the sender's display name on the
 * main-thread global scope and passes it back either as "" or as the name followed by a full-width
 * colon.
 */
package com.pelnono.imbase.adapter.itemView

import android.text.TextUtils
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.helper.popMenu.MessagePopMenu
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.vo.MsgListVo
import kotlinx.coroutines.launch
import unnamed.MainThreadScopes

/**
 * 处理点击事件
 */
fun actionClick(item: MsgListVo, name: TextView) {
    // Without a top activity no menu is shown.
    val activity = AppManager.instance().topActivity ?: return
    val fromName = name.text.toString()
    MessagePopMenu(item).showPopMenu(activity, fromName)
}

/**
 * 处理消息发送人名字显示
 */
fun getFromName(msgLogTable: MsgListVo, onResponse: ((fromName: String) -> Unit)?) {
    // fromName is only assigned inside the lookup callback, so the userId 0 branch always reports
    // "". A null or empty showName also yields "" instead of a lone colon.
    var fromName: String? = ""
    MainThreadScopes.globalScope.launch {
        val userId = getUserId(msgLogTable)
        if (userId == 0L) {
            onResponse?.invoke(if (TextUtils.isEmpty(fromName)) "" else "$fromName：")
            return@launch
        }
        RemarkConfigUtils.getInstance().getUserShowName(userId, object : CommonForDataCallBack<User> {
            override fun callBack(data: User?) {
                fromName = data?.showName
                onResponse?.invoke(if (TextUtils.isEmpty(fromName)) "" else "$fromName：")
            }
        })
    }
}

/**
 * Branch order matters: chatType 5 uses fromId even for msgType 22. Otherwise, msgType 22 uses the
 * remark's publicOperatorId, falling back to chatId; type 2 uses the logged-in user's id; and
 * anything else uses chatId.
 */
private fun getUserId(msgLogTable: MsgListVo) = if (msgLogTable.chatType == 5) {
    msgLogTable.fromId
} else if (isVideoChat(msgLogTable)) {
    msgLogTable.remark?.publicOperatorId ?: msgLogTable.chatId

} else if (msgLogTable.type == 2) {
    App.getInstance().getUserInfo.id
} else {
    msgLogTable.chatId
}

private fun isVideoChat(msgLogTable: MsgListVo) = msgLogTable.msgType == 22
