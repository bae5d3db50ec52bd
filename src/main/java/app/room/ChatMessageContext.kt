/*
 * Bundles the values of one chat message event: operation and content ids, chat type, the room
 * join list, type, scenes and the message row. All are set at construction and read back through
 * getters.
 */
package app.room

import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.pelnono.imdb.db.table.ChatMsgTable

class ChatMessageContext(operationId: Long, contentId: Long, chatType: Int, joinList: List<RoomJoinEntity>?, type: Int, scenes: Int, chatMsg: ChatMsgTable?) {
    private val operationId: Long
    private val contentId: Long
    private val chatType: Int
    /**
     * joinList and chatMsg may be null, and their getters return them as they are without
     * substituting defaults.
     */
    private val joinList: List<RoomJoinEntity>?
    private val type: Int
    /**
     * scenes is declared var but has no setter here, so it keeps its constructor value.
     */
    private var scenes: Int
    private val chatMsg: ChatMsgTable?

    init {
        this.operationId = operationId
        this.contentId = contentId
        this.chatType = chatType
        this.joinList = joinList
        this.type = type
        this.scenes = scenes
        this.chatMsg = chatMsg
    }

    fun getChatMsg(): ChatMsgTable? {
        return chatMsg
    }

    fun getChatType(): Int {
        return chatType
    }

    /**
     * @return 聊天内容ID
     */
    fun getContentId(): Long {
        return contentId
    }

    fun getJoinList(): List<RoomJoinEntity>? {
        return joinList
    }

    fun getOperationId(): Long {
        return operationId
    }

    fun getScenes(): Int {
        return scenes
    }

    fun getType(): Int {
        return type
    }
}
