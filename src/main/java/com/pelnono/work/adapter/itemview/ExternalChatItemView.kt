/*
 * Renders chat messages of types 423, 425, 427 and 430 as invitation cards: a top title from the
 * remark, a person shown by avatar and name, a content line and a description from the message
 * text. The person comes from the remark's publicObjectId through bindUserInfo, except that for
 * type 430 the code then sets the avatar and name from the remark's card fields. As in the other
 * chat views, the sender name is hidden and the chat's avatar is loaded for the bubble.
 */
package com.pelnono.work.adapter.itemview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.imbase.adapter.itemView.BaseItemChatView
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.extensions.loadUserAvatarAndName as bindUserInfo
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.R

/**
 * 邀请行为item
 *
 */

class ExternalChatItemView : BaseItemChatView() {
    /**
     * 构建邀请行为消息view
     */
    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val mTvTopTitle = holder.getView<TextView>(R.id.external_top_title)
        val mTvTitle = holder.getView<TextView>(R.id.external_title)
        val mIvAvatar = holder.getView<ImageView>(R.id.external_avatar)
        val mTvContent = holder.getView<TextView>(R.id.external_content)
        val mTvDesc = holder.getView<TextView>(R.id.external_desc)
        when (chatMsg.msgType) {
            423, 425 -> {
                mTvTopTitle.text = chatMsg.remark?.publicTitle
                // Content is blanked here because a recycled holder may still show a content line
                // from a 427 or 430 message.
                mTvContent.text = ""
                mTvDesc.text = chatMsg.message
                chatMsg.remark?.publicObjectId?.let { bindUserInfo(it, mIvAvatar, mTvTitle) }
            }
            427, 430 -> {
                mTvTopTitle.text = chatMsg.remark?.publicTitle
                mTvContent.text = chatMsg.remark?.publicObjectString
                mTvDesc.text = chatMsg.message
                if (chatMsg.msgType == 427) {
                    chatMsg.remark?.publicObjectId?.let { bindUserInfo(it, mIvAvatar, mTvTitle) }
                } else {
                    // Type 430 binds the user first and then writes cardAvatar and cardNickName to
                    // the same avatar and title views.
                    chatMsg.remark?.publicObjectId?.let { bindUserInfo(it, mIvAvatar, mTvTitle) }
                    mIvAvatar.loadAvatar(chatMsg.remark?.cardAvatar)
                    mTvTitle.text = chatMsg.remark?.cardNickName
                }
            }
        }
        holder.getView<View>(R.id.tv_item_chat_user_name).gone()
        UserCheckUtils.getInstance().loadUserOrDefault(chatMsg.chatId) {
            val circleImageView = holder.getView<ImageView>(R.id.iv_item_chat_avatar)
            circleImageView.loadAvatar(it.avatar)
        }
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgType == 423 || item.msgType == 425 ||
                item.msgType == 427 || item.msgType == 430
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_external_style
    }
}
