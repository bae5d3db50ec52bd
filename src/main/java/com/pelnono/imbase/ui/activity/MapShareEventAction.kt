/*
 * Acts on a chat-list location-sharing event only when its index is 12. It prepares MapUtils
 * first, then opens the finished-share or live-share screen, or joins or creates a share.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.utils.im.MapUtils
import chat.state.ChatListState

/**
 * 位置共享：已结束→详情 / data=true→共享中 / 否则 chatType 为 5 时加入，其余创建
 */
internal class MapShareEventAction(
    private val event: ChatListState<Boolean>,
    private val chatActivity: ChatActivity,
) : () -> Unit {
    override fun invoke() {
        if (12 == event.index) {
            MapUtils.instance.prepareMapShare()
            if (event.finished) {
                val entity = event.chatMsg
                // A finished event that carries no chat message opens nothing.
                if (entity != null) {
                    MapShareFinishActivity.startActivity(chatActivity, chatActivity.chatId, chatActivity.chatType, entity)
                }
            } else if (event.data == true) {
                MapShareLocationActivity.startActivity(chatActivity, chatActivity.chatId, chatActivity.chatType)
            } else {
                if (chatActivity.chatType == 5) {
                    chatActivity.joinMapShare(true)
                } else {
                    chatActivity.createMapShare(false)
                }
            }
        }
    }
}
