/*
 * Opens the video call settings screen for the current chat, passing its id, type, display name
 * and avatar.
 */
package com.pelnono.imbase.ui.activity

internal class OpenVideoCallSetAction(private val chatActivity: ChatActivity) : () -> Unit {
    override fun invoke() {
        VideoCallSetActivity.startActivity(
            chatActivity,
            chatActivity.chatId,
            chatActivity.chatType,
            chatActivity.name,
            chatActivity.avatar
        )
    }
}
