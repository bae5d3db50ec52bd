/*
 * Shows a business-card chat message as a bubble. isForViewType takes rows with msgType 502 but
 * leaves out msgStatus 4, which ItemChatReCallView claims, so a recalled card is drawn only as a
 * recall notice. Binding sets the header, picks a left or right background from type, then asks
 * UserCheckUtils for the card's user and hands nameCardStyleCallback as the callback that fills
 * the avatar, name, enterprise line and at most one position label. A tap opens
 * NameCardDetailActivity for the card's referrer.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.nameCard.NameCardDetailActivity
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.user.utils.UserCheckUtils

/**
 * 名片
 */
class ItemChatNameCardView : BaseItemChatView() {

  override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
    return item.msgType == 502 && item.msgStatus != 4
  }

  override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_flex

  override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
    val ivAvatar: ImageView = holder.getView(R.id.item_avatar)
    val tvTitle: TextView = holder.getView(R.id.item_title)
    val tvIntr: TextView = holder.getView(R.id.item_sub_title)
    val tvTopTitle: TextView = holder.getView(R.id.top_title)
    val flexLayout: FlexboxLayout = holder.getView(R.id.item_flex_layout)

    // The header is always the fixed business_card string, whatever the card holds.
    tvTopTitle.setText(R.string.business_card)
    // type 1: received card shown on the left
    val flag = chatMsg.type == 1
    holder.setBackgroundRes(R.id.rl_item_chat_style_container, if (flag) R.drawable.bg_card_left else R.drawable.bg_card_right)

    // With a null remark no user lookup runs, so this method leaves the avatar, title and label
    // views as they are.
    chatMsg.remark?.apply {
      // A null cardUserId is passed as 0 rather than skipping the lookup.
      UserCheckUtils.instance.loadUserOrDefault(cardUserId
          ?: 0, nameCardStyleCallback(ivAvatar, tvTitle, tvIntr, flexLayout))
    }
  }

  override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
    super.onBubbleClick(holder, chatMsg)
    // The referrer id, not cardUserId, is sent to the detail screen, and it is null when remark is
    // null.
    NameCardDetailActivity.startActivity(holder.context as Activity, chatMsg.remark?.cardReferrerUserId)
  }
}

/** Fills a card bubble from the card's user: avatar, name, enterprise and the position label. */
internal fun nameCardStyleCallback(ivAvatar: ImageView, tvTitle: TextView, tvIntr: TextView, flexLayout: FlexboxLayout): (com.pelnono.imdb.db.table.User) -> Unit = {
  ivAvatar.loadAvatar(it.avatar)
  tvTitle.text = it.nickName
  tvIntr.text = it.enterpriseName
  tvIntr.visibleOrGone(!android.text.TextUtils.isEmpty(it.enterpriseName))
  flexLayout.insertViews(if (it.position.isNullOrEmpty()) arrayListOf() else arrayListOf(LabelModel(it.position ?: "")))
}
