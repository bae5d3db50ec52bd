/*
 * Checks ChatMsgIconMapper: resolveIcon turns a message row into an icon code, and iconResFor maps
 * a code to a string resource or null.
 */
package app.chat.icon

import com.pelnono.imbase.R
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The pending icon of a message in the message list. */
class ChatMsgIconMapperTest {
    /**
     * Builds a row with type 1 and chatType 5; the message type, pending type and atAll flag vary
     * per case.
     */
    private fun groupMsg(msgType: Int, pending: Int = 0, atAll: Boolean = false) = ChatMsgTable().apply {
        type = 1
        chatType = 5
        this.msgType = msgType
        pendingType = pending
        remark = ImRemarkModel().apply { this.atAll = atAll }
    }

    @Test
    fun groupMentionOfEveryoneShowsTheAtIcon() {
        val icon = ChatMsgIconMapper.resolveIcon(groupMsg(9, atAll = true))
        // A message type 9 group row marked atAll resolves to 16 even though its pendingType is 0.
        assertEquals(16, icon)
        assertEquals(R.string.ait, ChatMsgIconMapper.iconResFor(icon))
    }

    @Test
    fun otherGroupMessagesKeepTheirPendingTypeAndUnknownTypesHaveNoIcon() {
        assertEquals(4096, ChatMsgIconMapper.resolveIcon(groupMsg(1, pending = 4096)))
        // A row of type 2 and chatType 1 resolves to 0.
        assertEquals(0, ChatMsgIconMapper.resolveIcon(ChatMsgTable().apply { type = 2; chatType = 1 }))
        assertNull(ChatMsgIconMapper.iconResFor(7))
    }
}
