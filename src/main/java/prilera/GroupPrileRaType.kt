/*
 * Resolves an icon value for group messages. It returns null unless chatType is 5. It returns 16
 * when a type-9 message mentions the current user or everyone. Otherwise it returns the message's
 * pendingType.
 */
package prilera

import app.chat.icon.ChatMsgIconResolver
import com.pelnono.base.App
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * 群聊显示类型
 */
class GroupPrileRaType : ChatMsgIconResolver {

    override fun resolve(chatMsgTable: ChatMsgTable): Int? {
        if (chatMsgTable.chatType != 5) {
            return null
        }

        if (chatMsgTable.msgType == 9) {
            val remark = chatMsgTable.remark
            // the current user is among the mentioned users
            if((remark?.atUserIds?.indexOf(App.instance.getUserInfo.id) ?: -1) != -1) {
                return 16
            }
            if(remark?.atAll == true)  {
                return 16
            }
        }

        return chatMsgTable.pendingType
    }

}
