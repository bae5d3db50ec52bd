/*
 * Drives the chat screen under Robolectric, with Backend started once for the class. One test
 * types text, clicks the send control, and runs the main looper until the adapter lists that text.
 * It then reads the stored row back by its unique key, off the main thread. The other test inserts
 * a mention into the input mid-text and checks the resulting text and cursor. Each test sets the
 * signed-in user on App.instance before building the activity.
 */
package com.pelnono.imbase.ui

import android.content.Intent
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The conversation screen: typed text is sent as a text message of the chat, kept in the chat database and shown in the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ConversationScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        // Runs after every test. The send test finds its message with single, which throws on two
        // matches, so no earlier message with the same text may remain listed.
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    @Test
    fun typedTextIsSentKeptAndShown() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; account = "chat_user"; key = "Bearer t" }
        // The extras give partner id 12 and chatType 2. The send test later expects the shown
        // message's chatId to equal this 12.
        val intent = Intent(App.instance, ChatActivity::class.java).putExtra("extra_user_id", 12L).putExtra("chatType", 2)
        val screen = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()

        screen.b.chatTabsKv.editTextView.setText("hello harbour")
        // Child index 2 of the tab view is clicked as the send control, so reordering that view's
        // children changes what this click reaches.
        screen.b.chatTabsKv.getChildAt(2).performClick()
        // Polls for up to ten seconds. On each pass, one queued main-looper task runs if there is
        // one; otherwise the thread sleeps 20 ms so work on other threads can post its results.
        val end = System.currentTimeMillis() + 10_000
        val looper = shadowOf(Looper.getMainLooper())
        while (screen.chatAdapter.datas.none { it.message == "hello harbour" } && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
        // single fails the test if the text is missing after the timeout or is listed twice.
        val shown = screen.chatAdapter.datas.single { it.message == "hello harbour" }
        assertEquals(12L, shown.chatId)
        // The DAO query runs on a single-thread executor, and get() blocks until its row is
        // returned, so the database read stays off the main thread.
        val kept = Executors.newSingleThreadExecutor().submit(Callable { ImDb.instance().chatMsgDao().queryChatByUniqueKey(shown.uniqueKey!!) }).get()
        assertEquals("hello harbour", kept?.message)
    }

    @Test
    fun aMentionAddedMidTextLeavesTheCursorAfterIt() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; account = "chat_user"; key = "Bearer t" }
        val intent = Intent(App.instance, ChatActivity::class.java).putExtra("extra_user_id", 12L).putExtra("chatType", 2)
        val screen = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val box = screen.b.chatTabsKv.editTextView
        box.setText("hi there")
        // Example: the cursor sits at 3 in "hi there", just after "hi ". Adding "Ann" with id 5
        // gives "hi @Ann there". The cursor ends at 8, that is 3 plus the five characters of "@Ann
        // ".
        box.setSelection(3)
        box.addAtContent(5L, "Ann")
        assertEquals("hi @Ann there", box.text.toString())
        assertEquals(8, box.selectionStart)
    }
}
