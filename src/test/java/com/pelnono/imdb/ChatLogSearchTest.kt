/*
 * Inserts messages into the chat database, then searches chat 42 through queryListByLikeContent,
 * with the typed text escaped by StringUtil.sqliteEscape and wrapped in % on both sides. The cases
 * check that matching ignores case and that results come newest first. They also check that
 * another chat's rows and the fire-flagged row are left out, and that % and _ in the typed text
 * match only themselves.
 */
package com.pelnono.imdb

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.utils.StringUtil
import com.pelnono.im.testApp
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** Chat history search: a chat's messages containing the typed text, newest first; % and _ are plain text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ChatLogSearchTest {
    @After
    fun clearApp() {
        ImDb.instance().close()
        AppSandbox.clearInstance()
    }

    private fun msg(key: String, chat: Long, text: String, t: Long, fire: Boolean = false) = ChatMsgTable().apply {
        uniqueKey = key; chatId = chat; chatType = 2; message = text; time = t; isFire = fire
    }

    /**
     * Runs the query on a worker thread and blocks until the list of message texts is returned.
     */
    private fun search(text: String): List<String?> = Executors.newSingleThreadExecutor().submit<List<String?>> {
        ImDb.instance().chatMsgDao().queryListByLikeContent(42, 2, "%" + StringUtil.sqliteEscape(text) + "%", false).map { it.message }
    }.get()

    @Test
    fun findsTheChatsMessagesContainingTheTextOnly() {
        testApp()
        Executors.newSingleThreadExecutor().submit {
            ImDb.instance().chatMsgDao().insert(
                msg("a", 42, "Lunch at noon", 1), msg("b", 42, "LUNCH moved", 2), msg("c", 43, "lunch too", 3),
                msg("d", 42, "secret lunch", 4, fire = true), msg("e", 42, "50% off", 5), msg("f", 42, "500 off", 6),
                msg("g", 42, "a_b", 7), msg("h", 42, "axb", 8)
            )
        }.get()
        // Times 2 then 1 give newest first. "lunch too" is in chat 43 and "secret lunch" is
        // fire-flagged, so neither appears.
        assertEquals(listOf("LUNCH moved", "Lunch at noon"), search("lunch"))
        // Were the % left unescaped it would act as a wildcard, and "500 off" would match too.
        assertEquals(listOf("50% off"), search("50%"))
        // Likewise, an unescaped _ would match any single character and bring in "axb".
        assertEquals(listOf("a_b"), search("a_b"))
        assertEquals(emptyList<String?>(), search("dinner"))
    }
}
