/*
 * Signs in, seeds the Backend store with two words under the pull path and loads them through
 * SensitiveViewModel. It then types and sends a text in chat 12 whose casing differs from a seeded
 * word. It waits for the message to appear in the chat adapter and for a stored entry whose
 * content is that text, then checks the entry's matched word, type and ids.
 */
package com.pelnono.imbase.viewmodel

import com.google.gson.JsonObject
import com.pelnono.base.AppSandbox
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imdb.db.ImDb
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text

/** Sensitive words: the pulled list marks sent text that holds a word; the message still goes and the words are reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class SensitiveWordsTest {
    companion object {
        /**
         * Runs once before all the class's tests, so each test uses the same Backend and its
         * store.
         */
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    @Test
    fun sentTextHoldingAPulledWordIsReportedWithThatWord() {
        // Each word is added as its own JSON object, with a "word" property, under the pull path.
        listOf("Lottery", "scam").forEach { w -> Backend.store.add("identifyservice/stg/api/pull", JsonObject().apply { addProperty("word", w) }) }
        ChatWalk.signIn()
        var pulled = false
        SensitiveViewModel().loadSensitiveWords { pulled = true }
        // takeIf maps false to null, so the block yields a value only once the load callback has
        // set pulled.
        until { pulled.takeIf { it } }

        val chat = ChatWalk.openChat(12, 2)
        chat.b.chatTabsKv.editTextView.setText("you won the LOTTERY")
        // The input bar's third child is clicked to send the typed text.
        chat.b.chatTabsKv.getChildAt(2).performClick()
        until { chat.chatAdapter.datas.firstOrNull { it.message == "you won the LOTTERY" } }

        val report = until { Backend.store.all().firstOrNull { it.ci("content").text() == "you won the LOTTERY" } }
        // The reported word keeps its seeded casing, "Lottery", although the sent text has
        // "LOTTERY".
        assertEquals("Lottery", report.ci("sensitiveWords").text())
        assertEquals("7", report.ci("type").text())
        assertEquals("7", report.ci("fromId").text())
        assertEquals("12", report.ci("toId").text())
    }
}
