/*
 * Shows chat messages of type 941 as a device-status card with a fixed title and the message text,
 * and on a bubble tap opens a web page whose address comes from the message remark. The same 941
 * check appears in isForViewType, convertChatMsgStyleView and onBubbleClick, so all three must
 * change together if the type value changes.
 */
package com.pelnono.work.adapter.itemview

import android.util.Base64
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.webview.WebActivity
import com.pelnono.imbase.adapter.itemView.BaseItemChatView
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.work.R

class DeviceStatusChatItemView : BaseItemChatView() {

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val titleTv = holder.getView<TextView>(R.id.tv_device_status_title)
        val descTv = holder.getView<TextView>(R.id.tv_item_device_desc)
        when (chatMsg.msgType) {
            941 -> {
                titleTv.text = holder.context.getString(R.string.app_check_in_title)
                descTv.text = chatMsg.message
            }
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        when (chatMsg.msgType) {
            941 -> {
                // If remark or its publicObjectString is null, the tap does nothing.
                chatMsg.remark?.publicObjectString?.let {
                    // Removes every "Bearer " substring from the user key, then Base64-encodes its
                    // UTF-8 bytes; the result is appended to the page address as the token query
                    // parameter.
                    val encodeString = App.instance.getUserInfo.key.replace("Bearer ", "").toByteArray()
                    val authCode = Base64.encodeToString(encodeString, Base64.DEFAULT)
                    WebActivity.start(holder.context, "$it?token=$authCode", true)
                }
            }
        }
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 941
    }

    override fun getItemChatStyleLayoutId() = R.layout.item_chat_device_status
}
