package com.pelnono.base

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a chat through the router where the chat screen lives in another module (the work app's
 * "/app/ChatAct"), with the extras the chat screens read.
 */
object ChatRouter {
    fun openChatByType(chatId: Long, chatType: Int, name: String?, avatar: String?) {
        ARouter.getInstance().build("/app/ChatAct")
            .withLong("extra_user_id", chatId)
            .withInt("chatType", chatType)
            .withString("name", name)
            .withString("avatar", avatar)
            .navigation()
    }
}
