/*
 * Exercises the message, session-list, sequence-number, user and session-relation DAOs of the
 * database that ImDb.instance() returns after testApp(). setUp opens the database before each test
 * and tearDown closes it. Every test body runs through offMain, which submits the body to a new
 * single-thread executor and waits for it. Each test seeds rows and checks one behaviour: message
 * paging and replacement, unread counts, drafts, the deleted-message mark, or session paging by
 * group.
 */
package com.pelnono.imdb

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.testApp
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.db.table.SessionChatIdRelation
import com.pelnono.imdb.db.table.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** Messages and the session list kept in the user's chat database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ImDbTest {
    /**
     * Opened in setUp and closed in tearDown; each test body uses it from the executor thread.
     */
    private lateinit var db: ImDb

    @Before
    fun setUp() {
        testApp()
        db = ImDb.instance()
    }

    @After
    fun tearDown() {
        db.close()
        AppSandbox.clearInstance()
    }

    /** Room refuses the main thread, as the app's callers do their work off it. */
    private fun offMain(block: () -> Unit) {
        // get() rethrows any failure from the block wrapped in ExecutionException, so a failed
        // assertion inside still fails the test.
        Executors.newSingleThreadExecutor().submit(block).get()
    }

    /**
     * Chat 42 by default; the text derives from the time, so time 3 gives "m3".
     */
    private fun msg(key: String, time: Long, unread: Boolean = false, chatId: Long = 42) = ChatMsgTable().apply {
        uniqueKey = key; this.chatId = chatId; chatType = 2; this.time = time; type = 1
        message = "m$time"; isUnRead = unread
    }

    @Test
    fun messagesPageNewestFirstAndAKnownUniqueKeyReplacesItsRow(): Unit = offMain {
        // Chat 42 gets a, b and c at times 1, 2 and 3; x is in chat 43 and must never appear in
        // chat 42's pages.
        db.chatMsgDao().insert(msg("a", 1), msg("b", 2), msg("c", 3), msg("x", 9, chatId = 43))
        db.chatMsgDao().saveOrInsert(msg("b", 2).apply { message = "edited" })
        // Page size 2 at offset 0 gives c then b; offset 2 gives the remaining a.
        val page = db.chatMsgDao().queryPageByTimeDesc(42, 2, 2, 0)
        assertEquals(listOf("c", "b"), page.map { it.uniqueKey })
        assertEquals("edited", page[1].message)
        assertEquals(listOf("a"), db.chatMsgDao().queryPageByTimeDesc(42, 2, 2, 2).map { it.uniqueKey })
        // For a's id the count is 2, matching b and c, the two chat-42 rows ahead of a in
        // newest-first order.
        assertEquals(2, db.chatMsgDao().queryCountIndex(42, 2, db.chatMsgDao().queryChatByUniqueKey("a")!!.id))
        // The last content comes from the newest row, c at time 3.
        assertEquals("m3", db.chatMsgDao().queryLastContentByChatId(42))
        db.chatMsgDao().delete(page[0])
        assertNull(db.chatMsgDao().queryChatByUniqueKey("c"))
    }

    @Test
    fun unreadMessagesAreCountedUntilTheChatIsRead(): Unit = offMain {
        db.chatMsgDao().insert(msg("a", 1, unread = true), msg("b", 2, unread = true), msg("c", 3))
        assertEquals(2, db.chatMsgDao().queryMsgListUnReadNum(42))
        // All rows have type 1; the newest, c at time 3, is returned although it is not unread.
        assertEquals(3L, db.chatMsgDao().getLastReceiveTime(42, 1)?.time)
        db.chatMsgDao().clearUnReadByChatId(42)
        assertEquals(0, db.chatMsgDao().queryMsgListUnReadNum(42))
    }

    @Test
    fun sessionRowKeepsItsDraftUntilCleared(): Unit = offMain {
        // num 3 is the count that queryMsgListNum reads back.
        db.msgListDao().saveOrInsert(MsgListTable().apply { chatId = 42; num = 3; draftContent = "hi"; showDraft = 1 })
        assertEquals(3, db.msgListDao().queryMsgListNum(42))
        assertEquals("hi", db.msgListDao().queryDraftContentByMsgList(42)?.draftContent)
        db.msgListDao().clearDraftContentByChatId(42)
        db.msgListDao().clearUnReadByChatId(42)
        // After both clears, the draft reads as null and the count as 0.
        assertNull(db.msgListDao().queryDraftContentByMsgList(42)?.draftContent)
        assertEquals(0, db.msgListDao().queryMsgListNum(42))
        db.msgListDao().deleteByChatId(42)
        assertNull(db.msgListDao().getMsgByChatId(42))
    }

    @Test
    fun deletingMessagesKeepsTheNewestDeletedTimeForTheSeenMark(): Unit = offMain {
        // Rows at times 50, 70 and 90 are then deleted in two ways: a and b by a list delete, c by
        // its key.
        db.chatMsgDao().insert(msg("a", 50), msg("b", 70), msg("c", 90))
        db.chatMsgDao().delete(listOf(db.chatMsgDao().queryChatByUniqueKey("a")!!, db.chatMsgDao().queryChatByUniqueKey("b")!!))
        db.chatMsgDao().deleteByUniqueKey("c")
        assertNull(db.chatMsgDao().queryChatByUniqueKey("c"))
        // The mark is 70, not 90, so only the list delete of a and b is reflected in it, not c's
        // delete by key.
        assertEquals(70L, db.maxDeleteChatMsg())
        db.sequenceNumberDao().markHasLookBySeqNum(70)
        db.sequenceNumberDao().markHasLookBySeqNum(30)
        // Marking 30 after 70 does not lower the seen mark, which stays 70.
        assertEquals(70L, db.sequenceNumberDao().hasLookSeqNum())
    }

    @Test
    fun aMessageGroupPagesOnlyItsOwnChatsPinnedFirst(): Unit = offMain {
        // the chats' users are kept here, so the rows take their names without asking the server
        db.userDao().insert(listOf(1L, 2L, 3L, 4L).map { userId -> User().apply { id = userId } })
        db.msgListDao().saveOrInsert(MsgListTable().apply { chatId = 1; time = 5 })
        db.msgListDao().saveOrInsert(MsgListTable().apply { chatId = 2; time = 9 })
        // Chat 3 has the oldest time but is pinned with top = 1.
        db.msgListDao().saveOrInsert(MsgListTable().apply { chatId = 3; time = 1; top = 1 })
        db.msgListDao().saveOrInsert(MsgListTable().apply { chatId = 4; time = 7 })
        // Chats 1 to 3 are tied to session 7 with type 1, and chat 4 with type 0.
        db.userSessionConfigRelationDao().saveOrInsertAll(listOf(1L, 2L, 3L).map { id ->
            SessionChatIdRelation().apply { chatId = id; sessionId = 7; type = 1 }
        } + SessionChatIdRelation().apply { chatId = 4; sessionId = 7; type = 0 })
        // With page size 2, pinned chat 3 comes first, then chat 2 (time 9) ahead of chat 1 (time
        // 5); chat 4, with type 0, never shows although its time is 7.
        assertEquals(listOf(3L, 2L), db.msgListDao().queryBySession(7, 2, 0).map { it.chatId })
        assertEquals(listOf(1L), db.msgListDao().queryBySession(7, 2, 2).map { it.chatId })
    }
}
