/*
 * When invoked, passes the chat message row stored in the slot to the shared assemble utility's
 * reSendMsg.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import chat.state.ChatMsgSlot

/**
 * 重新发送消息
 */
internal class ReSendMsgAction(
    private val msgReSendEvent: ChatMsgSlot,
) : () -> Unit {
    override fun invoke() {
        ChatMsgAssembleUtils.instance.reSendMsg(msgReSendEvent.chatMsgTable)
    }
}
