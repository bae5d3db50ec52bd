/*
 * Shows business-card chat messages (msgType 5, msgStatus not 4) and opens the card owner's user
 * page when the bubble is tapped. Binding picks a left or right bubble by sender and asks for the
 * card user's avatar and name unless the card is flagged invalid. It hides the card for an unread
 * burn-after-reading card from another user and tints the card for pending messages.
 */
package com.pelnono.imbase.adapter.itemView

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.extensions.loadUserAvatarAndName as bindUserCard

class ItemChatCardView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_card_style
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 5
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val ivItemChatCardAvatarView =
            holder.getView<ImageView>(R.id.iv_item_chat_card_avatar)
        val itemTypeCardName = holder.getView<TextView>(R.id.tv_item_chat_card_name)
        //是否是别人发送的名片
        val isOtherSendCard = chatMsg.type == 1

        holder.setBackgroundRes(
            R.id.rl_item_chat_style_container,
            if (isOtherSendCard) R.drawable.bg_card_left else R.drawable.bg_card_right
        )
        var nickname = holder.context.getString(R.string.business_card)
        val cardView = holder.getView<RelativeLayout>(R.id.ll_item_chat_card)
        // A missing isInvalidCard flag counts as valid. A card without cardUserId loads nothing.
        if (chatMsg.remark?.isInvalidCard == null || chatMsg.remark?.isInvalidCard == false) {
            chatMsg.remark?.cardUserId?.let {
                //开始加载用户的信息
                bindUserCard(it, ivItemChatCardAvatarView, itemTypeCardName)
            }
        }
        // An unread burn-after-reading card from the other side is hidden and its bubble
        // background replaced, with the fire tip shown instead.
        if (isOtherSendCard && chatMsg.isFire && chatMsg.read == 0) {
            cardView.invisible()
            holder.setBackgroundRes(
                R.id.rl_item_chat_style_container,
                R.drawable.bg_radius_4
            )
            holder.setVisible(R.id.tv_item_chat_fire_tip, true)
        } else {
            cardView.visible()
        }
        ivItemChatCardAvatarView.loadAvatar("")
        itemTypeCardName.text = nickname
        // isPendingMessage comes from BaseItemChatView. Pending cards get the app background
        // colour from the theme attribute.
        if (isPendingMessage) {
            cardView.setBackgroundColor(
                holder.context.getAttrColor(
                    R.styleable.app_color_attrs_appBg
                )
            )
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // For an invalid card only the base click handling runs and no page opens.
        if (chatMsg.remark?.isInvalidCard == true) {
            return
        } else {
            // A missing cardUserId falls back to 0, and the user page is still opened with that
            // id.
            val userId = chatMsg.remark?.cardUserId ?: 0L
            UserPageActivity.startActivity(holder.context, userId)
        }

    }

}
