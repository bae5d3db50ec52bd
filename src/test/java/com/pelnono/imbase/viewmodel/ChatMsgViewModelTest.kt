/*
 * Inserts 25 messages for chat 42 on a worker thread, then drives ChatMsgViewModel. setupChat
 * loads the newest page and preloadPrevPage loads the older one. Each step is awaited through
 * settle, which idles the main looper while it waits.
 */
package com.pelnono.imbase.viewmodel

import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.SELF_ID
import com.pelnono.im.testApp
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The conversation's messages through ChatMsgViewModel: the newest page opens oldest first, and scrolling up brings the older rest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ChatMsgViewModelTest {

    @Before
    fun setUp() {
        testApp()
        ImDb.instance().exit()
    }

    @After
    fun tearDown() {
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    /**
     * Idles the main looper every 20 ms until [done] holds or ten seconds pass. It does not fail
     * on timeout; the assertions after it do.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theNewestPageOpensThenOlderMessagesFollow() {
        val rows = (1..25L).map { t ->
            ChatMsgTable().apply { uniqueKey = "k$t"; chatId = 42; chatType = 2; time = t; type = 2; from = SELF_ID; message = "m$t" }
        }
        Executors.newSingleThreadExecutor().submit(Callable { ImDb.instance().chatMsgDao().insert(*rows.toTypedArray()) }).get()

        val viewModel = ChatMsgViewModel()
        viewModel.setupChat(42, 2, false, 0, LinearLayoutManager(App.instance))
        settle { viewModel.getMsgs().size == 20 }
        // With times 1 to 25 and a page of 20, the first page is rows 6 to 25 in ascending time.
        assertEquals((6..25).map { "m$it" }, viewModel.getMsgs().map { it.message })

        viewModel.preloadPrevPage()
        settle { viewModel.getMsgs().size == 25 }
        // The older five, m1 to m5, are placed before the loaded page, so the whole list stays
        // oldest first.
        assertEquals((1..25).map { "m$it" }, viewModel.getMsgs().map { it.message })
        assertEquals(true, viewModel.getHasMore())
    }
}
