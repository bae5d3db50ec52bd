package com.pelnono.imbase.viewmodel.video

import app.device.api.DeviceApiClient
import chat.state.ChatMsgWrapper
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.internal_line.model.param.InternalLineVideoParam

/**
 * Calls back an internal-line call: a tapped internal-line call card (msgType 23) whose call is
 * over invites the same line and short number again. A failure shows a toast.
 */
class InternalLineRecallVideoChatViewModel : BaseViewModel() {

    fun handleChatMsgEvent(event: ChatMsgWrapper) {
        val chatMsg = event.chatMsg
        if (chatMsg.msgType != 23) return
        val param = chatMsg.remark?.publicObjectString?.fromJson(InternalLineVideoParam::class.java) ?: return
        DeviceApiClient.inviteInternalLine(param.getBody(), mapOf("Authorization" to App.instance.getUserInfo.key))
            .subscribeBy({}, { ToastUtils.error(it) })
    }
}
