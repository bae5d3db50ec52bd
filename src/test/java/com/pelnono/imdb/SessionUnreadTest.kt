/*
 * Signs in, saves users 7 and 9, marks no chat as open, then feeds chat packets from user 9 to
 * user 7 through ChatSocketHandle.businessHandle. It polls chat 9's session row on the IO helper
 * until each expected change shows. The tests check that the newest text and time replace older
 * ones, and that the unread count grows by one per message. They also check that the count returns
 * to 0, in both tables, once ChatWalk opens the chat.
 */
package com.pelnono.imdb

import com.pelnono.base.AppSandbox
import com.pelnono.base.ChatSession
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.protocol.Packet
import com.pelnono.imbase.handle.ChatSocketHandle
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imbase.ui.ChatWalk.onIo
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Backend
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Chat packets from user 9 as the socket hands them on: the chat's session row and its unread count. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class SessionUnreadTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @Before
    fun signIn() {
        ChatWalk.signIn()
        // no chat is open
        ChatSession.savedId = -1L
        // Counts the two saveUser callbacks; the wait of up to 10 seconds lets both users be saved
        // before any packet is handled.
        val saved = CountDownLatch(2)
        listOf(7L, 9L).forEach { UserCheckUtils.instance.saveUser(User().apply { id = it; nickName = "u$it" }) { saved.countDown() } }
        assertTrue(saved.await(10, TimeUnit.SECONDS))
    }

    @After
    fun reset() {
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    private fun receive(text: String, time: Long) = ChatSocketHandle().businessHandle(Packet().apply {
        // Each call passes its own time, from which the packet's uk is derived with toUkLong(2).
        cmd = 2; fromId = 9; toId = 7; uk = time.toUkLong(2); map = mutableMapOf("mt" to 1, "msg" to text)
    })

    private fun session() = onIo { ImDb.instance().msgListDao().getMsgByChatId(9) }

    @Test
    fun aReceivedMessageKeepsItsChatsSessionRowWithTheNewestText() {
        receive("first", 5000)
        // Waiting for "first" before sending "second" fixes the order in which the two packets are
        // handled.
        until { session()?.takeIf { it.content == "first" } }
        receive("second", 6000)
        val row = until { session()?.takeIf { it.content == "second" } }
        assertEquals(6000L, row.time)
        assertEquals(2, row.chatType)
        assertEquals(1, row.type)
    }

    @Test
    fun messagesReceivedWhileTheChatIsClosedCountUntilItOpens() {
        for ((i, text) in listOf("one", "two", "three").withIndex()) {
            // Times are 5000, 5001 and 5002; each wait sees the count reach i + 1 before the next
            // packet is sent.
            receive(text, 5000L + i)
            until { session()?.takeIf { it.num == i + 1 } }
        }

        ChatWalk.openChat(9, 2)
        // Opening chat 9 brings the session row's count back to 0.
        until { session()?.takeIf { it.num == 0 } }
        assertEquals(0, onIo { ImDb.instance().chatMsgDao().queryMsgListUnReadNum(9) })
    }
}
