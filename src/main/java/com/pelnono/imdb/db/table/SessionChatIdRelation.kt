package com.pelnono.imdb.db.table

import androidx.room.Entity

/**
 * A chat in (type 1) or kept out of (type 0) a message group.
 */
@Entity(tableName = "sessionChatIdRelation", primaryKeys = ["chatId", "sessionId"])
class SessionChatIdRelation {
    var chatId: Long = 0
    var sessionId: Long = 0
    var type: Int = 0
}
