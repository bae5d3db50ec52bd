package com.pelnono.imdb.db.dao

import androidx.room.RoomDatabase
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.utils.RemarkConfigUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.vo.MsgDraftVo
import com.pelnono.imdb.db.vo.MsgListVo

/**
 * The session list: one row per chat id.
 */
class MsgListDao(private val db: RoomDatabase) {
    private val rows = JsonRows(db, "msgList", MsgListTable::class.java) {
        mapOf("chatId" to it.chatId, "chatType" to it.chatType, "time" to it.time, "top" to it.top)
    }

    private fun change(chatId: Long, block: (MsgListTable) -> Unit) = db.runInTransaction {
        getMsgByChatId(chatId)?.let { block(it); rows.save(it) }
    }

    fun saveOrInsert(item: MsgListTable): Long = rows.save(item)

    fun getMsgByChatId(chatId: Long): MsgListTable? = rows.one("chatId = ?", chatId)

    fun queryTable(chatId: Long, chatType: Int): MsgListTable? = rows.one("chatId = ? AND chatType = ?", chatId, chatType)

    fun getMsgDisturbByChatId(chatId: Long): Boolean = getMsgByChatId(chatId)?.isDisturb ?: false

    /** The unread count of a chat. */
    fun queryMsgListNum(chatId: Long): Int = getMsgByChatId(chatId)?.num ?: 0

    fun queryDraftContentByMsgList(chatId: Long): MsgDraftVo? = getMsgByChatId(chatId)?.let {
        MsgDraftVo().apply { draftContent = it.draftContent; atTemp = it.atTemp }
    }

    fun clearDraftContentByChatId(chatId: Long) = change(chatId) { it.draftContent = null; it.atTemp = null }

    fun clearDraftStatusByChatId(chatId: Long) = change(chatId) { it.showDraft = 0 }

    fun clearNoticeNumberByChatId(chatId: Long) = change(chatId) { it.noticeNum = 0 }

    fun clearUnReadByChatId(chatId: Long) = change(chatId) { it.num = 0; it.isUnRead = false }

    fun updateMsgContentByChatId(content: String?, chatId: Long) = change(chatId) { it.content = content }

    fun updateMsgListTop(top: Int, chatId: Long) = change(chatId) { it.top = top }

    fun updateMsgListDisturb(disturb: Boolean, chatId: Long) = change(chatId) { it.isDisturb = disturb }

    fun deleteByChatId(chatId: Long) = rows.delete("chatId = ?", chatId)

    /** The session rows of the chats in message group [sessionId], top first then newest, [limit] from [offset]. */
    fun queryBySession(sessionId: Long, limit: Int, offset: Int): List<MsgListVo> =
        named(JsonRows(db, "msgList", MsgListVo::class.java) { emptyMap() }.list(
            "chatId IN (SELECT chatId FROM sessionChatIdRelation WHERE sessionId = ? AND type = 1) " +
                "ORDER BY top DESC, time DESC LIMIT ? OFFSET ?", sessionId, limit, offset
        ))

    /** The session entry of a chat whose last message is the one at [time]; null when another is. */
    fun fetchNewMsgByTime(time: Long, chatId: Long): MsgListTable? = rows.one("chatId = ? AND time = ?", chatId, time)

    fun delete(item: MsgListTable) = rows.delete("chatId = ?", item.chatId)

    fun delMsgLogByChatIdAndChatType(chatId: Long, chatType: Int) = rows.delete("chatId = ? AND chatType = ?", chatId, chatType)

    /** Every session as list rows: top ones first, then the newest. */
    val queryGroupMessageAll: List<MsgListVo>
        get() = named(JsonRows(db, "msgList", MsgListVo::class.java) { emptyMap() }.list(order = "top DESC, time DESC"))

    /** Each chat row (layoutType 0) with the name and avatar of its user (chat type 2, showName its remark first) or group, as setUser picks them. */
    private fun named(rows: List<MsgListVo>) = rows.onEach { row ->
        if (row.layoutType != 0) return@onEach
        if (row.chatType == 2) RemarkConfigUtils.getInstance().getUserShowName(row.chatId, object : CommonForDataCallBack<User> {
            override fun callBack(data: User?) { row.name = data?.nickName; row.showName = data?.showName; row.avatar = data?.avatar }
        }) else ImDb.instance().groupDao().getGroupById(row.chatId)?.let { row.name = it.name; row.avatar = it.avatar }
    }
}
