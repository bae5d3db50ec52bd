/*
 * Callback over a list of chat message rows that ignores the list and only logs a call-duration
 * settings update under the video chat manager's tag.
 */
package com.pelnono.imbase.ui.activity

import app.logging.Logger
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imdb.db.table.ChatMsgTable

internal object ChatActivityGetDuration : (ArrayList<ChatMsgTable>) -> Unit {
    override fun invoke(list: ArrayList<ChatMsgTable>) {
        Logger.logWtfTagged(VideoChatManager.instance().logTag(), "更新配置->通话时长")
    }
}
