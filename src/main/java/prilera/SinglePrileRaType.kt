/*
 * Maps a message whose type field is 1 to an icon value: msgType 12 gives 48, 22 gives 32 and 8
 * gives 64.
 */
package prilera

import app.chat.icon.ChatMsgIconResolver
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * 单聊显示类型
 */
class SinglePrileRaType : ChatMsgIconResolver {

    override fun resolve(chatMsgTable: ChatMsgTable): Int? {
        if (chatMsgTable.type!= 1) {
            return null
        }
        if (chatMsgTable.msgType == 12) {
            return 48
        } else if (chatMsgTable.msgType == 22) {
            return 32
        } else if (chatMsgTable.msgType == 8) {
            return 64
        }
        // Any other msgType gives null, with no pendingType fallback as in the group resolver.
        return null
    }

}
