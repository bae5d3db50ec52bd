/*
 * Puts a saved draft back into the chat input for editing.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imdb.db.vo.MsgDraftVo

/**
 * 重新编辑消息
 */
fun ChatActivity.reEditMessage(msgListVo: MsgDraftVo, isShowAt: Boolean) {
        // Throws if the draft has no content.
        val draftContent = msgListVo.draftContent!!
        val atTemp = msgListVo.atTemp
        // A null atTemp is passed on as an empty list.
        setChatReEditListener(draftContent, isShowAt, atTemp ?: ArrayList())
}
