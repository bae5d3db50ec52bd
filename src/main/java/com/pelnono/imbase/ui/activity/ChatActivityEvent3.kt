/*
 * Action bound to a chat activity and an AddMsgEvent; invoking it reads the view model's message
 * list.
 */
package com.pelnono.imbase.ui.activity

import chat.state.AddMsgEvent

internal class ChatActivityEvent3(
    private val activity: ChatActivity,
    private val addMsgEvent: AddMsgEvent,
) : () -> Unit {
    override fun invoke() {
        activity.chatMsgViewModel.msgList
        throw NullPointerException()
    }
}
