/*
 * Shows an access-control notice for msgType 939 rows in the common notify layout. Binding reads
 * systemRemark as JSON into OwnerRegContent and builds a tip from the community name, full house
 * number and password. A tap gets ImplEntryPoint from the activity through Hilt and calls
 * startQrAndPsw on the owner key implementation.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_zalratec.model.msg.OwnerRegContent
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable
import app.entrypoint.ImplEntryPoint
import dagger.hilt.android.EntryPointAccessors

/**
 * 密码变更 消息
 */
class ItemChatPswUpdateView : BaseItemChatView() {

  override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
    return item.msgType == 939
  }

  override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_common_notiy

  override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
    holder.setText(R.id.tv_notify_title, "门禁提醒")
    var notifyTip: String? = null
    chatMsg.systemRemark?.fromJson(OwnerRegContent::class.java)?.apply {
      // A null houseNum or null field goes through StringBuilder.append as the text "null".
      notifyTip = StringBuilder().append("你在").append(houseNum?.communityName).append(houseNum?.fullNum).append("的密码为")
          .append(passWord)
          .toString()
    }
    holder.setText(R.id.tv_item_notify_tip, notifyTip)
  }

  override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
    super.onBubbleClick(holder, chatMsg)
    EntryPointAccessors.fromActivity(holder.context as Activity, ImplEntryPoint::class.java)
        .getOwnerKeyCaseImpl()
        .startQrAndPsw()
  }
}
