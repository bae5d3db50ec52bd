package com.pelnono.imdb.db.dao

import androidx.room.RoomDatabase
import com.pelnono.imdb.db.table.MapShareTable
import com.pelnono.imdb.db.table.SessionChatIdRelation
import com.pelnono.imdb.db.table.SessionConfig

/** The live location share of each chat. */
class MapShareDao(db: RoomDatabase) {
    private val rows = JsonRows(db, "mapShare", MapShareTable::class.java) {
        mapOf("chatId" to it.chatId, "chatType" to it.chatType)
    }

    fun insert(share: MapShareTable) = rows.save(share)

    fun getMapShareEntity(chatId: Long, chatType: Int): MapShareTable? = rows.one("chatId = ? AND chatType = ?", chatId, chatType)

    fun getMapShareModel(chatId: Long, chatType: Int): MapShareTable? = getMapShareEntity(chatId, chatType)

    fun delete(chatId: Long, chatType: Int) = rows.delete("chatId = ? AND chatType = ?", chatId, chatType)
}

/** The message groups (session folders). */
class SessionConfigDao(private val db: RoomDatabase) {
    private val rows = JsonRows(db, "sessionConfig", SessionConfig::class.java) { mapOf("id" to it.id, "type" to it.type) }

    fun saveOrInsertAll(sessions: List<SessionConfig>) = rows.saveAll(sessions)

    fun deleteById(id: Long) = rows.delete("id = ?", id)

    /** Every stored message group whose id is not among [ids]: those the server no longer holds. */
    fun deleteOthers(ids: List<Long>) = rows.list().filter { it.id !in ids }.forEach { deleteById(it.id) }

    /** The message groups of a type in id order, [limit] from row [offset]. */
    fun querySessionsByType(type: Int, limit: Int, offset: Int): List<SessionConfig> =
        rows.list("type = ? ORDER BY id LIMIT ? OFFSET ?", type, limit, offset)

    /** The id of the message group of the given type; 0 when there is none. */
    fun querySessionByType(type: Int): Long = rows.one("type = ?", type)?.id ?: 0L

    /** The id of the message group a chat belongs to (relation type 1), or null. */
    fun selectSuitAbleSessionIdByChatIds(chatId: Long): Long? =
        db.query("SELECT sessionId FROM sessionChatIdRelation WHERE chatId = ? AND type = 1 LIMIT 1", arrayOf(chatId))
            .use { c -> if (c.moveToFirst()) c.getLong(0) else null }

    /** The type of the message group a chat belongs to (relation type 1), or null. */
    fun selectSuitAbleSessionGroupTypeByChatId(chatId: Long): Int? {
        db.query("SELECT sessionId FROM sessionChatIdRelation WHERE chatId = ? AND type = 1 LIMIT 1", arrayOf(chatId)).use { c ->
            if (!c.moveToFirst()) return null
            return rows.one("id = ?", c.getLong(0))?.type
        }
    }
}

/** Which chats are in (type 1) or kept out of (type 0) each message group. */
class SessionChatIdRelationDao(private val db: RoomDatabase) {
    private val rows = JsonRows(db, "sessionChatIdRelation", SessionChatIdRelation::class.java) {
        mapOf("chatId" to it.chatId, "sessionId" to it.sessionId, "type" to it.type)
    }

    fun saveOrInsertAll(relations: List<SessionChatIdRelation>) = rows.saveAll(relations)

    fun deleteBySessionId(sessionId: Long) = rows.delete("sessionId = ?", sessionId)

    /** The id of the message group of the given type that a chat is in, or null. */
    fun judgeIsInSessionGroup(chatId: Long, sessionType: Int): Long? {
        db.query(
            "SELECT r.sessionId FROM sessionChatIdRelation r JOIN sessionConfig s ON s.id = r.sessionId " +
                "WHERE r.chatId = ? AND r.type = 1 AND s.type = ? LIMIT 1", arrayOf(chatId, sessionType)
        ).use { c -> return if (c.moveToFirst()) c.getLong(0) else null }
    }
}
