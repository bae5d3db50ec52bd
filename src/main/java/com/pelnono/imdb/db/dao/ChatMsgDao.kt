package com.pelnono.imdb.db.dao

import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * The stored chat messages. A message is one row by id; saving one whose uniqueKey is already
 * stored replaces that row. type 1 received, 2 sent.
 */
class ChatMsgDao(private val db: RoomDatabase) {
    private val rows = JsonRows(db, "chatMsg", ChatMsgTable::class.java) {
        mapOf(
            "id" to (if (it.id == 0L) null else it.id), "uniqueKey" to it.uniqueKey,
            "chatId" to it.chatId, "chatType" to it.chatType, "time" to it.time, "type" to it.type,
            "msgStatus" to it.msgStatus, "isUnRead" to it.isUnRead, "pendingType" to it.pendingType
        )
    }

    private fun keep(item: ChatMsgTable): Long {
        if (item.id == 0L && !item.uniqueKey.isNullOrEmpty()) {
            rows.one("uniqueKey = ?", item.uniqueKey)?.let { item.id = it.id }
        }
        val id = rows.save(item)
        if (item.id == 0L) {
            item.id = id
            rows.save(item)
        }
        return item.id
    }

    fun insert(vararg items: ChatMsgTable) = db.runInTransaction { items.forEach { keep(it) } }

    fun saveOrInsert(item: ChatMsgTable): Long = db.runInTransaction<Long> { keep(item) }

    fun saveOrInsertAll(items: List<ChatMsgTable>) = db.runInTransaction { items.forEach { keep(it) } }

    fun update(vararg items: ChatMsgTable) = insert(*items)

    fun delete(vararg items: ChatMsgTable) = delete(items.toList())

    fun delete(items: List<ChatMsgTable>) = db.runInTransaction {
        items.maxOfOrNull { it.time }?.let { (db as ImDb).sequenceNumberDao().markDeleted(it) }
        items.forEach { if (it.id != 0L) rows.delete("id = ?", it.id) else rows.delete("uniqueKey = ?", it.uniqueKey) }
    }

    fun deleteBy(item: ChatMsgTable) = delete(item)

    fun deleteByUniqueKey(uniqueKey: String) = rows.delete("uniqueKey = ?", uniqueKey)

    fun clearUnReadByChatId(chatId: Long) = db.runInTransaction {
        rows.list("chatId = ? AND isUnRead = 1", chatId).forEach { it.isUnRead = false; keep(it) }
    }

    fun getChatMsgTableByChatIdAndUniqueKey(chatId: Long, uniqueKey: String): ChatMsgTable? =
        rows.one("chatId = ? AND uniqueKey = ?", chatId, uniqueKey)

    fun queryChatByUniqueKey(uniqueKey: String?): ChatMsgTable? = rows.one("uniqueKey = ?", uniqueKey)

    /** The newest message of a chat. */
    fun queryChatById(chatId: Long): ChatMsgTable? = rows.one("chatId = ?", chatId, order = "time DESC")

    /** The newest message of the given type (1 received, 2 sent) in a chat (its time is the last one); null when none. */
    fun getLastReceiveTime(chatId: Long, type: Int): ChatMsgTable? =
        rows.one("chatId = ? AND type = ?", chatId, type, order = "time DESC")

    /** A page of a chat, newest first. */
    fun queryPageByTimeDesc(chatId: Long, chatType: Int, limit: Int, offset: Int): List<ChatMsgTable> =
        rows.list("chatId = ? AND chatType = ? ORDER BY time DESC LIMIT ? OFFSET ?", chatId, chatType, limit, offset)

    /** The messages of a chat of one kind, oldest first. */
    fun queryByMsgType(chatId: Long, msgType: Int): List<ChatMsgTable> =
        rows.list("chatId = ? ORDER BY time ASC", chatId).filter { it.msgType == msgType }

    /** The received messages of a chat after [time], oldest first. */
    fun queryReceivedAfter(chatId: Long, time: Long): List<ChatMsgTable> =
        rows.list("chatId = ? AND type = 1 AND time > ? ORDER BY time ASC", chatId, time)

    /** How many messages of the chat are newer than the one with [id]: its index in queryPageByTimeDesc. */
    fun queryCountIndex(chatId: Long, chatType: Int, id: Long): Int {
        val time = rows.one("id = ?", id)?.time ?: return 0
        return rows.count("chatId = ? AND chatType = ? AND time > ?", chatId, chatType, time)
    }

    /** How many messages of the chat are at or after [time]. */
    fun queryUnReadIndex(chatId: Long, chatType: Int, time: Long): Int =
        rows.count("chatId = ? AND chatType = ? AND time >= ?", chatId, chatType, time)

    fun queryMsgListUnReadNum(chatId: Long): Int = rows.count("chatId = ? AND isUnRead = 1", chatId)

    fun queryLastContentByChatId(chatId: Long): String? = queryChatById(chatId)?.message

    /** The remark of the newest message of a chat, as JSON. */
    fun queryLastRemarkById(chatId: Long): String? = queryChatById(chatId)?.remark?.let { Gson().toJson(it) }

    /** Writes a remark (JSON) to the newest message of a chat. */
    fun updateRemarkById(chatId: Long, remark: String) {
        val msg = queryChatById(chatId) ?: return
        msg.remark = if (remark.isEmpty()) null else Gson().fromJson(remark, com.pelnono.imdb.db.model.ImRemarkModel::class.java)
        keep(msg)
    }

    fun updatePendingMessage(uniqueKey: String?, pendingType: Int, pendingCreateTime: Long) {
        val msg = queryChatByUniqueKey(uniqueKey) ?: return
        msg.pendingType = pendingType
        msg.pendingCreateTime = pendingCreateTime
        keep(msg)
    }

    /** The pending kinds (pendingType) of a chat's messages still pending, each once. */
    fun queryPendingTypes(chatId: Long): List<Int> =
        rows.list("chatId = ? AND pendingType != 0", chatId).map { it.pendingType }.distinct()

    /** A chat's messages still pending, newest first. */
    fun queryPendingMessages(chatId: Long): List<ChatMsgTable> =
        rows.list("chatId = ? AND pendingType != 0", chatId, order = "time DESC")

    /**
     * A chat's messages, newest first, whose content matches the LIKE pattern (escape '/', ASCII
     * letters in any case) and whose burn-after-reading flag is isFire.
     */
    fun queryListByLikeContent(chatId: Long, chatType: Int, pattern: String, isFire: Boolean): List<ChatMsgTable> {
        val regex = StringBuilder()
        var i = 0
        while (i < pattern.length) {
            val c = pattern[i]
            when {
                c == '/' && i + 1 < pattern.length -> regex.append(Regex.escape(pattern[++i].toString()))
                c == '%' -> regex.append(".*")
                c == '_' -> regex.append(".")
                else -> regex.append(Regex.escape(c.toString()))
            }
            i++
        }
        val like = Regex(regex.toString(), setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
        return rows.list("chatId = ? AND chatType = ?", chatId, chatType, order = "time DESC")
            .filter { it.isFire == isFire && it.message?.let(like::matches) == true }
    }
}
