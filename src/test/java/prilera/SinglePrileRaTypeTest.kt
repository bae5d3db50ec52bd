/*
 * Table test of SinglePrileRaType.resolve over pairs of ChatMsgTable type and msgType.
 */
package prilera

import com.pelnono.imdb.db.table.ChatMsgTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The icon type of a one-to-one chat message (ChatMsgIconMapper's single-chat resolver). */
class SinglePrileRaTypeTest {
    private fun msg(type: Int, msgType: Int) = ChatMsgTable().apply {
        this.type = type
        this.msgType = msgType
    }

    @Test
    fun receivedMessagesMapByMessageType() {
        val resolver = SinglePrileRaType()
        assertEquals(48, resolver.resolve(msg(1, 12)))
        assertEquals(32, resolver.resolve(msg(1, 22)))
        assertEquals(64, resolver.resolve(msg(1, 8)))
        // Here only msgType 12, 22 and 8 with type 1 give a number. msgType 1 with type 1, and
        // msgType 12 with type 2, resolve to null.
        assertNull(resolver.resolve(msg(1, 1)))
    }

    @Test
    fun sentMessagesHaveNoIcon() {
        assertNull(SinglePrileRaType().resolve(msg(2, 12)))
    }
}
