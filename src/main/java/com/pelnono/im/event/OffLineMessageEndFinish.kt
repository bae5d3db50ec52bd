package com.pelnono.im.event

import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * Posted once the offline messages of a login have been handled, with the messages stored.
 */
class OffLineMessageEndFinish(val chatMsgTables: List<ChatMsgTable>)
