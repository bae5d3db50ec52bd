package com.pelnono.imbase.internal_line.model.event

import com.pelnono.imdb.db.table.ChatMsgTable

/** Posted (EventBus) when a stored message's remark changed: the chat redraws its row. */
class UpdateChatMsgTableEvent(val chatMsgTable: ChatMsgTable)
