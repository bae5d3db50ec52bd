/*
 * Draws every row with msgStatus 4 as a one-line recall notice, whatever its msgType. The
 * chat_recall_tip format is filled with who recalled it: me, the sender's nickname when chatType
 * is 5, or a generic other. Only my own recalled msgType 9 messages show a re-edit link, which
 * posts the message on EventBus wrapped in ChatMsgHolder, and the avatar is hidden.
 */
package com.pelnono.imbase.adapter.itemView

import android.widget.TextView
import androidx.core.view.isVisible
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable
import chat.state.ChatMsgHolder
import org.greenrobot.eventbus.EventBus

/**
 * 撤回消息
 */
class ItemChatReCallView : BaseItemChatView() {
  override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
    return item.msgStatus == 4
  }

  override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_system_recall


  override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
    val tvRecallMsg: TextView = holder.getView(R.id.tv_recall_msg)
    val tvReEdit: TextView = holder.getView(R.id.tv_reEdit)
    val chatReCallTip: String = holder.context.getString(R.string.chat_recall_tip)
    // Views are recycled, so text and the re-edit link are reset before each case sets them.
    tvRecallMsg.text = null
    tvReEdit.gone()
    // type 2: message sent by me
    if (chatMsg.type == 2) {
      tvRecallMsg.text = String.format(chatReCallTip, holder.context.getString(R.string.chat_reCall_from_me))
      // only text messages can be edited again
      tvReEdit.isVisible = chatMsg.msgType == 9
    } else {
      if (chatMsg.chatType == 5) {
        // A null user or nickName is formatted as the text "null".
        tvRecallMsg.text = String.format(chatReCallTip, chatMsg.user?.nickName)
      } else {
        tvRecallMsg.text = String.format(chatReCallTip, holder.context.getString(R.string.chat_reCall_from_other))
      }
      tvReEdit.isVisible = false
    }

    holder.setClickListener(R.id.tv_reEdit) {
      EventBus.getDefault().post(ChatMsgHolder().apply {
        this.chatMsg = chatMsg
      })
    }
    setAvatarGone(holder)
  }
}
