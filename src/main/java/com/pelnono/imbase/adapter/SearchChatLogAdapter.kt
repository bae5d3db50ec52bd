/*
 * Lists chat messages found by a search, showing the sender's avatar and name, the formatted time,
 * and the message text with the current search term highlighted. setSearchContent should be called
 * before binding so the highlight uses the latest term. Tapping a row counts the message's index
 * within its chat from the database, then opens that chat.
 */
package com.pelnono.imbase.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.App
import com.pelnono.base.ChatRouter
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.extensions.loadUserAvatarAndName as loadAvatarAndName
import app.logging.Logger

class SearchChatLogAdapter :
    BaseNormalAdapter<ChatMsgTable>(com.pelnono.imbase.R.layout.item_search_chatlog, ArrayList()) {

    private var searchContent: String? = null

    fun setSearchContent(content: String?) {
        this.searchContent = content
    }

    override fun bindViewHolder(holder: ViewHolder, item: ChatMsgTable, position: Int) {
        val avatar = holder.getView<ImageView>(R.id.ic_head)
        val searchName = holder.getView<TextView>(R.id.tv_search_name)
        // Type 2 rows use the logged-in user's own avatar (an empty string when null) and
        // nickname; other rows load them from the user lookup.
        if (item.type == 2) {
            avatar.loadAvatar(App.instance.getUserInfo.avatar ?: "")
            searchName.text = App.instance.getUserInfo.nickName
        } else {
            // For chatType 5 the avatar and name come from the sender id, otherwise from the chat
            // id.
            if (item.chatType == 5) {
                loadAvatarAndName(item.from, avatar, searchName)
            } else {
                loadAvatarAndName(item.chatId, avatar, searchName)
            }
        }
        holder.setText(R.id.tv_search_time, chatMsgTimeFormat(item.time))
        val color = ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff)
        val matcherSearchTitle =
            KeyWordUtils.matcherSearchTitle(color, item.message, searchContent)
        holder.setText(R.id.tv_content, matcherSearchTitle)
        holder.setClickListener(R.id.rl_search_log_container) {
            // The first block runs the count query; its result arrives as it in the second block.
            roomIoMain({
                ImDb.instance().chatMsgDao().queryCountIndex(item.chatId, item.chatType, item.id)
            }) {
                Logger.logWarn("sgl", "index=======$it")
                // On the platform checked here the chat opens through ChatRouter without the
                // index; otherwise ChatActivity receives the index along with the chat type.
                if (App.instance.platform == "HugouWork") {
                    ChatRouter.openChatByType(
                        item.chatId,
                        item.chatType,
                        "",
                        ""
                    )
                } else {
                    ChatActivity.startActivity(
                        holder.context,
                        item.chatId,
                        "",
                        "",
                        true,
                        it,
                        item.chatType
                    )
                }
            }
        }
    }
}
