package com.pelnono.imbase.adapter.itemView

import android.widget.RelativeLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.voiceTime
import com.pelnono.imbase.R
import com.pelnono.imbase.utils.VoicePlayQueueUtils
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * @Describe 语音 item
 */
class ItemChatVoiceView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_voice_style

    /**
     * Voice messages are type 3, but a status-4 voice message is not shown by this view.
     */
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean =
            item.msgStatus != 4 && item.msgType == 3

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.itemView.setTag(chatMsg.id)
        // The holder is stored under the message's unique key, or an empty string when the key is
        // null. Any earlier holder is replaced, so a recycled view gets the playback state of the
        // message it now shows.
        if (VoicePlayQueueUtils.getInstance().getHolderMap().get(chatMsg.uniqueKey) != null) {
            VoicePlayQueueUtils.getInstance().getHolderMap().remove(chatMsg.uniqueKey)
        }
        VoicePlayQueueUtils.getInstance().getHolderMap().put(chatMsg.uniqueKey ?: "", holder)
        VoicePlayQueueUtils.getInstance().refreshPlayState()
        val isBack = chatMsg.type == 1
        // The background is cleared first because holders are reused. Only the burn-after-reading
        // branch below sets it again.
        holder.setBackgroundRes(R.id.rl_item_chat_style_container, 0)
        //阅后即焚
        if (isBack && chatMsg.isFire && chatMsg.read == 0) {
            //显示阅后即焚提示
            holder.setVisibleOrInvisible(R.id.ll_item_chat_voice_container, false)
            holder.setBackgroundRes(R.id.rl_item_chat_style_container, R.drawable.bg_radius_4)
            holder.setVisible(R.id.tv_item_chat_fire_tip, true)
        } else {
            holder.setVisibleOrInvisible(R.id.ll_item_chat_voice_container, true)
        }
        holder.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_play)
        holder.setText(R.id.tv_item_chat_seconds_play, voiceTime(0L))
        // The duration comes from the remark, and 0 is used when it is missing. The total is shown
        // after a slash, next to the elapsed time.
        holder.setText(R.id.tv_item_chat_seconds, "/${voiceTime(chatMsg.remark?.duration ?: 0L)}")
        // The unread dot appears only on received (type 1) messages that are not yet read.
        holder.setVisible(R.id.tv_item_chat_voice_unread, isBack && chatMsg.read == 0)

        if (isPendingMessage) {
            val itemView = holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container)
            itemView.setBackgroundColor(holder.context.getAttrColor(R.styleable.app_color_attrs_appBg))
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        VoicePlayQueueUtils.getInstance().onVoiceClick(chatMsg, holder)
    }
}
