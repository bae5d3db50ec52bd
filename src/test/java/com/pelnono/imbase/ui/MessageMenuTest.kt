package com.pelnono.imbase.ui

import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.ChatWalk.laidOut
import com.pelnono.imbase.ui.ChatWalk.onIo
import com.pelnono.imbase.ui.ChatWalk.rowShowing
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend

/** The long-press menu of a message on the conversation screen, each entry chosen as the user does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class MessageMenuTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    /** A person's id: chats with ids up to 100000000 (the assistant) have no menu. */
    private val peer = 200000012L

    private fun received(text: String, time: Long) = ChatMsgTable().apply {
        chatId = peer; chatType = 2; msgType = 9; message = text; type = 1; from = peer; msgStatus = 2
        this.time = time; uniqueKey = "$peer$time"
    }

    /** The chat with [peer] opened over the kept [msgs]. */
    private fun open(vararg msgs: ChatMsgTable): ChatActivity {
        ChatWalk.signIn()
        onIo { ImDb.instance().chatMsgDao().insert(*msgs) }
        val chat = ChatWalk.openChat(peer, 2)
        until { chat.chatAdapter.datas.takeIf { it.size == msgs.size } }
        return chat
    }

    private fun bubble(chat: ChatActivity, msg: ChatMsgTable): View =
        laidOut(chat.b.baseRecyclerView).findViewHolderForAdapterPosition(chat.chatAdapter.datas.indexOfFirst { it.uniqueKey == msg.uniqueKey })!!
            .itemView.findViewById(R.id.rl_item_chat_style_container)

    /** [msg]'s bubble long-pressed and [entry] of the menu that pops up tapped. */
    private fun choose(chat: ChatActivity, msg: ChatMsgTable, entry: Int) {
        bubble(chat, msg).performLongClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rlv_chat_pop_menu)
        rowShowing(menu, chat.getString(entry), R.id.ll_chat_menu_container).performClick()
    }

    @Test
    fun copyPutsTheTextOnTheClipboard() {
        val msg = received("meet at noon", 1000)
        val chat = open(msg)
        choose(chat, msg, R.string.chat_menu_copy)
        val clip = (chat.getSystemService(ClipboardManager::class.java)).primaryClip!!
        assertEquals("meet at noon", clip.getItemAt(0).text.toString())
    }
}
