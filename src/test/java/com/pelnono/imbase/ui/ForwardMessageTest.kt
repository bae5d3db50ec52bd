package com.pelnono.imbase.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.AppSandbox
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.ChatWalk.laidOut
import com.pelnono.imbase.ui.ChatWalk.onIo
import com.pelnono.imbase.ui.ChatWalk.rowShowing
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.db.table.User
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend

/** Forwarding from the chat: a message's long-press menu → forward → a picked conversation gets a copy sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ForwardMessageTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() {
        ImDb.instance().exit()
        AppSandbox.clearInstance()
    }

    @Test
    fun aLongPressedMessageIsForwardedToAPickedConversation() {
        ChatWalk.signIn()
        onIo {
            ImDb.instance().userDao().insert(User().apply { id = 12; nickName = "Ann" })
            ImDb.instance().chatMsgDao().insert(ChatMsgTable().apply {
                uniqueKey = "12-1"; chatId = 12; chatType = 2; msgType = 9; message = "harbour at six"; from = 12; type = 1; msgStatus = 2; time = 1000
            })
            ImDb.instance().msgListDao().saveOrInsert(MsgListTable().apply { chatId = 31; chatType = 5; name = "Crew"; content = ""; time = 5 })
        }
        val chat = ChatWalk.openChat(12, 2)
        until { chat.chatAdapter.datas.takeIf { it.any { m -> m.message == "harbour at six" } } }
        laidOut(chat.b.baseRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.rl_item_chat_style_container).performLongClick()

        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rlv_chat_pop_menu)
        rowShowing(menu, chat.getString(R.string.chat_menu_forward), R.id.ll_chat_menu_container).performClick()
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(ChooseFriendsActivity::class.java.name, pick.intent.component!!.className)

        val chooser = Robolectric.buildActivity(ChooseFriendsActivity::class.java, pick.intent).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.rlv_select_list)
        until { list.adapter?.takeIf { it.itemCount == 3 } }
        rowShowing(list, "Crew").performClick()
        chooser.bottomToolBar!!.btn.performClick()

        val sent = until { onIo { ImDb.instance().chatMsgDao().queryChatById(31) } }
        assertEquals("harbour at six", sent.message)
        assertEquals(5, sent.chatType)
        assertEquals(9, sent.msgType)
    }
}
