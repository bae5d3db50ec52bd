package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.pelnono.imdb.db.entity.AtUserEntity
import com.pelnono.imdb.db.entity.BaseChatListItem
import com.pelnono.imdb.db.model.ImRemarkModel
import java.io.Serializable

/**
 * One row of the session (message) list: the last message of a chat, its unread, draft, top and
 * disturb state.
 */
@Entity(tableName = "msgList")
open class MsgListTable : BaseChatListItem(), Serializable {
    @PrimaryKey
    var chatId: Long = 0
    var chatType: Int = 2
    var fromId: Long = 0
    var to: Long = 0
    var time: Long = 0
    var content: String? = null
    var state: Int = 0
    var type: Int = 0
    var msgType: Int = 0
    var msgStatus: Int = 0
    var uniqueKey: String? = null
    var isFire: Boolean = false
    var isRecall: Long = 0
    var isUnRead: Boolean = false
    var num: Int = 0
    var noticeNum: Int = 0
    var top: Int = 0
    var isDisturb: Boolean = false
    var draftContent: String? = null
    var showDraft: Int = 0
    /** Ids of the @ mentions of this account not yet read (one entry per mention). */
    var atNum: ArrayList<Long>? = null
    var remark: ImRemarkModel? = null
    var pendingType: Int = 0
    var pendingCreateTime: Long = 0
    var layoutType: Int = 0
    var showAddFriendTip: Boolean = false
    var sessionId: Long? = null
    var groupType: Int = 0
    var avatar: String? = null
    var name: String? = null

    @Ignore
    var atTemp: ArrayList<AtUserEntity>? = null
}
