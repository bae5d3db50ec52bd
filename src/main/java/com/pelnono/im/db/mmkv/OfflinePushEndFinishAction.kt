/*
 * A no-argument function object that, when invoked, announces the end of offline message handling.
 */
package com.pelnono.im.db.mmkv

import com.pelnono.im.event.OffLineMessageEndFinish
import com.pelnono.imdb.db.table.ChatMsgTable
import org.greenrobot.eventbus.EventBus

/**
 * 离线消息处理完成后，发送 OffLineMessageEndFinish 事件
 */
internal class OfflinePushEndFinishAction(private val chatMsgTables: List<ChatMsgTable>) :
    () -> Unit {
    override fun invoke() {
        // The event carries the chat message tables given at construction.
        EventBus.getDefault().post(OffLineMessageEndFinish(chatMsgTables))
    }
}
