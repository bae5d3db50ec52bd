package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.entity.BaseChatListItem
import com.pelnono.imdb.db.model.ImRemarkModel
import java.io.Serializable

/**
 * One chat message. A received one is read from the packet map (keys mt, msg, iap) and the packet
 * header; type 1 received, 2 sent; msgStatus 1 sending, 2 sent, 3 failed, 4 recalled.
 */
@Entity(tableName = "chatMsg")
open class ChatMsgTable : BaseChatListItem(), Serializable, Cloneable {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var uniqueKey: String? = null
    var chatId: Long = 0
    var chatType: Int = 2
    var from: Long = 0
    var to: Long = 0
    var time: Long = 0
    var type: Int = 1
    @SerializedName(value = "mt", alternate = ["msgType"])
    var msgType: Int = 0
    @SerializedName(value = "msg", alternate = ["message"])
    var message: String? = null
    var remark: ImRemarkModel? = null
    var systemRemark: String? = null
    var msgStatus: Int = 0
    var read: Int = 0
    var isFire: Boolean = false
    @SerializedName(value = "iap", alternate = ["isAtPrivate"])
    var isAtPrivate: Boolean = false
    var isAtAll: Boolean = false
    var isTop: Boolean = false
    var isUnRead: Boolean = false
    var offline: Boolean = false
    var pendingType: Int = 0
    var pendingCreateTime: Long = 0
    var publicObjectString: String? = null

    /** false for a message that is shown but not stored. */
    @Ignore
    var isInsert: Boolean = true
    @Ignore
    var isCheck: Boolean = false
    @Ignore
    var isTimeVisible: Boolean = false
    /** How often the send queue has sent this message without an ack. */
    @Ignore
    @Transient
    var resendCount: Int = 0

    public override fun clone(): ChatMsgTable = super.clone() as ChatMsgTable
}
