package com.pelnono.imbase.ui

import android.content.ClipboardManager
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import org.robolectric.shadows.ShadowToast
import androidx.lifecycle.ViewModelProvider
import com.pelnono.imbase.viewmodel.PendingNewViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.user.model.ContactEntity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import server.ci
import server.text
import java.net.HttpURLConnection
import java.net.URL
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

    /**
     * type 1 with from = peer makes the message incoming; the recall tests use type 2 from the
     * user. The uniqueKey is peer followed by time, so 200000012 and 1000 give "2000000121000".
     * Messages in one test therefore need distinct times for bubble to find each one.
     */
    private fun received(text: String, time: Long) = ChatMsgTable().apply {
        chatId = peer; chatType = 2; msgType = 9; message = text; type = 1; from = peer; msgStatus = 2
        this.time = time; uniqueKey = "$peer$time"
    }

    /** The chat with [peer] opened over the kept [msgs]. */
    private fun open(vararg msgs: ChatMsgTable): ChatActivity {
        ChatWalk.signIn()
        // The rows are inserted before the chat opens so the screen loads them; the wait below
        // ends only once the adapter holds as many messages as were passed in.
        onIo { ImDb.instance().chatMsgDao().insert(*msgs) }
        val chat = ChatWalk.openChat(peer, 2)
        until { chat.chatAdapter.datas.takeIf { it.size == msgs.size } }
        return chat
    }

    /**
     * The row is found by uniqueKey, not by position. laidOut makes sure its view holder is bound,
     * and the !! fails the test if it is not. The click goes to the bubble container.
     */
    private fun bubble(chat: ChatActivity, msg: ChatMsgTable): View =
        laidOut(chat.b.baseRecyclerView).findViewHolderForAdapterPosition(chat.chatAdapter.datas.indexOfFirst { it.uniqueKey == msg.uniqueKey })!!
            .itemView.findViewById(R.id.rl_item_chat_style_container)

    /** [msg]'s bubble long-pressed and [entry] of the menu that pops up tapped. */
    private fun choose(chat: ChatActivity, msg: ChatMsgTable, entry: Int) {
        bubble(chat, msg).performLongClick()
        // latestPopupWindow is the menu the long press has just shown; the entry is matched by its
        // label text within ll_chat_menu_container.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rlv_chat_pop_menu)
        rowShowing(menu, chat.getString(entry), R.id.ll_chat_menu_container).performClick()
    }

    /** The text of every message the chat shows. */
    private fun shown(chat: ChatActivity) = chat.chatAdapter.datas.map { it.message }

    /**
     * Taps the confirm button of the last dialog shown; delete asks for confirmation before it
     * removes anything.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()

    /** The selection's action [entry] chosen from the menu its button drops up. */
    private fun onSelection(chat: ChatActivity, entry: Int) {
        // tvBtnSelectText is the button shown while messages are being selected; tapping it drops
        // up the rlv_pop_menus actions.
        chat.b.tvBtnSelectText.performClick()
        val actions = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rlv_pop_menus)
        rowShowing(actions, chat.getString(entry)).performClick()
    }

    @Test
    fun copyPutsTheTextOnTheClipboard() {
        val msg = received("meet at noon", 1000)
        val chat = open(msg)
        choose(chat, msg, R.string.chat_menu_copy)
        val clip = (chat.getSystemService(ClipboardManager::class.java)).primaryClip!!
        assertEquals("meet at noon", clip.getItemAt(0).text.toString())
    }

    @Test
    fun deleteAfterConfirmingTakesTheMessageOutOfTheChatAndTheDatabase() {
        val kept = received("first", 1000)
        val gone = received("second", 2000)
        val chat = open(kept, gone)
        choose(chat, gone, R.string.chat_menu_del)
        confirm()
        // The adapter drops the message at once, so this is asserted without waiting. The database
        // delete is polled: the block returns null while the row still exists, so until keeps
        // waiting.
        assertEquals(listOf("first"), shown(chat))
        until { if (onIo { ImDb.instance().chatMsgDao().queryChatByUniqueKey(gone.uniqueKey) } == null) true else null }
    }

    @Test
    fun multiSelectDeletesTheTickedMessages() {
        val one = received("one", 1000)
        val two = received("two", 2000)
        val three = received("three", 3000)
        val chat = open(one, two, three)
        // Entering multi-select from "one" and then tapping "one" and "three" ticks those two, so
        // only "two" is left.
        choose(chat, one, R.string.chat_menu_mult_choose)
        bubble(chat, one).performClick()
        bubble(chat, three).performClick()
        onSelection(chat, R.string.delete)
        confirm()
        assertEquals(listOf("two"), shown(chat))
        // Polls until the chat's stored message reads "two", meaning the ticked ones are deleted
        // from the database too.
        until { onIo { ImDb.instance().chatMsgDao().queryChatById(peer) }?.takeIf { it.message == "two" } }
    }

    @Test
    fun multiSelectForwardsTheTickedMessagesOldestFirstAndEndsOnceSent() {
        val one = received("one", 1000)
        val two = received("two", 2000)
        val chat = open(one, two)
        // The messages are ticked newest first, "two" then "one"; the forwarded list must still
        // come in time order, "one" then "two".
        choose(chat, two, R.string.chat_menu_mult_choose)
        bubble(chat, two).performClick()
        bubble(chat, one).performClick()
        onSelection(chat, R.string.chat_pop_menu_forwad)
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(listOf("one", "two"), (pick.intent.getSerializableExtra("extra_data_list") as ArrayList<*>).map { (it as ChatMsgTable).message })
        // An OK result from the forward screen, even with an empty intent, ends the selection: the
        // button is hidden and selectMsg is empty.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent())
        assertEquals(View.GONE, chat.b.tvBtnSelectText.visibility)
        assertEquals(emptyList<ChatMsgTable>(), chat.selectMsg)
    }

    @Test
    fun forwardSendsTheMessageToTheConversationChosenOnTheForwardScreen() {
        val other = 200000034L
        ChatWalk.signIn()
        // Inserting a message-list row for Bo makes him one of the recent chats the forward screen
        // lists; he is then found by his ContactEntity id.
        onIo { ImDb.instance().msgListDao().saveOrInsert(MsgListTable().apply { chatId = other; chatType = 2; name = "Bo"; content = "hi"; time = 5 }) }
        val msg = received("see the plan", 1000)
        val chat = open(msg)
        choose(chat, msg, R.string.chat_menu_forward)
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(ChooseFriendsActivity::class.java.name, pick.intent.component!!.className)
        val chooser = Robolectric.buildActivity(ChooseFriendsActivity::class.java, pick.intent).setup().get()
        val row = until { chooser.selectFriendAdapter.list.indexOfFirst { (it as ContactEntity).id == other }.takeIf { it >= 0 } }
        laidOut(chooser.findViewById<RecyclerView>(R.id.rlv_select_list)).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The bottom toolbar's button sends the forward. The test then polls until a message is
        // stored under Bo's chat and compares its text.
        chooser.bottomToolBar!!.btn.performClick()
        assertEquals("see the plan", until { onIo { ImDb.instance().chatMsgDao().queryChatById(other) } }.message)
    }

    @Test
    fun pendingMarksTheMessageAndTheChatShowsThePendingIcon() {
        val msg = received("call back", 1000)
        val chat = open(msg)
        choose(chat, msg, R.string.chat_menu_pending)
        // Polls until the stored message has a non-zero pendingType, then expects 4096.
        assertEquals(4096, until { onIo { ImDb.instance().chatMsgDao().queryChatByUniqueKey(msg.uniqueKey) }?.pendingType?.takeIf { it != 0 } })
        // ViewModelProvider over the chat activity returns the same view model the screen uses, so
        // its pendingTypeList reflects the mark just made.
        val pending = ViewModelProvider(chat)[PendingNewViewModel::class.java].pendingTypeList()
        assertEquals(listOf(R.string.icon_pending_message), until { pending.toList().ifEmpty { null } })
    }

    /** The chat turned (remade over the same view models), then a message marked pending: the gone screen's entry is let go, only the shown one's takes the icon. */
    @Test
    fun aTurnedChatLetsTheGoneScreensPendingEntryGo() {
        val msg = received("call back", 1000)
        ChatWalk.signIn()
        onIo { ImDb.instance().chatMsgDao().insert(msg) }
        // Opens the chat through its own intent extras, extra_user_id and chatType, rather than
        // through ChatWalk.openChat. The controller is kept so the screen can be recreated.
        val screen = Robolectric.buildActivity(ChatActivity::class.java, Intent(App.instance, ChatActivity::class.java).putExtra("extra_user_id", peer).putExtra("chatType", 2)).setup()
        // Holds the first screen's pending-icons view; after recreate only the new screen's view
        // may change.
        val gone = screen.get().b.pendingMessageLayout.tvPendingIcons
        val chat = screen.recreate().get()
        until { chat.chatAdapter.datas.takeIf { it.isNotEmpty() } }
        choose(chat, msg, R.string.chat_menu_pending)
        until { chat.b.pendingMessageLayout.tvPendingIcons.text.toString().ifEmpty { null } }
        // The first screen's icons stay empty while the new screen's show text, so the entry of
        // the screen that is gone no longer receives updates.
        assertEquals("", gone.text.toString())
    }

    @Test
    fun recallOfAFreshOwnMessageIsSentKeptAsRecalledAndItsTextCanBeEditedAgain() {
        fun post(path: String, body: String): JsonObject = (URL(Backend.url + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write(body.toByteArray()) }
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject
        }
        // Asks for an SMS code, then logs in with the code the backend reports for that account.
        // The returned id and bearer key become the app's signed-in user.
        post("root/Sms/SendSmsCode", """{"account":"13900000071"}""")
        val user = post("root/Login/Login", """{"account":"13900000071","code":"${Backend.codeFor("13900000071")}"}""").ci("data")!!.asJsonObject
        val me = user.ci("userId")!!.asLong
        App.instance.getUserInfo = GetUserInfo().apply { id = me; key = "Bearer " + user.ci("key").text() }
        // Uses a real TCP client to the backend's chat port. Its private channel field is read
        // through reflection and polled until it is set, so the recall has a connection to go
        // over.
        val socket = NettyTcpClient().apply { upNettyTcpClient("127.0.0.1:${Backend.chat.port}"); init() }
        val channel = NettyTcpClient::class.java.getDeclaredField("channel").apply { isAccessible = true }
        until { channel.get(socket) }
        // The message is stamped with the server time, so it counts as just sent when the recall
        // is made.
        val time = App.instance.serverTime
        val mine = ChatMsgTable().apply {
            chatId = peer; chatType = 2; msgType = 9; message = "oops"; type = 2; from = me; msgStatus = 2; this.time = time; uniqueKey = "$me$time"
        }
        onIo { ImDb.instance().chatMsgDao().insert(mine) }
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent(App.instance, ChatActivity::class.java).putExtra("extra_user_id", peer).putExtra("chatType", 2)).setup().get()
        until { chat.chatAdapter.datas.firstOrNull() }
        choose(chat, mine, R.string.chat_menu_recall)
        // A recalled message's status changes from 2 to 4 in the database.
        until { onIo { ImDb.instance().chatMsgDao().queryChatByUniqueKey(mine.uniqueKey) }?.takeIf { it.msgStatus == 4 } }
        val notice = chat.getString(R.string.chat_recall_tip, chat.getString(R.string.chat_reCall_from_me))
        // Polls until row 0 shows the recall notice. The notice is built from chat_recall_tip with
        // chat_reCall_from_me filled in, and tv_reEdit puts the old text back into the input.
        val row = until { laidOut(chat.b.baseRecyclerView).findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<TextView>(R.id.tv_recall_msg)?.text?.toString() == notice } }
        row.findViewById<View>(R.id.tv_reEdit).performClick()
        assertEquals("oops", until { chat.b.chatTabsKv.editTextView.text.toString().ifEmpty { null } })
        // Disconnects the client so its connection does not outlive the test.
        socket.disConnect()
    }

    @Test
    fun recallIsRefusedInAGroupNotKeptAndOffline() {
        ChatWalk.signIn()
        // A group chat of type 5, with a message from user 7 that is never sent to the server.
        val group = 300000055L
        val time = App.instance.serverTime
        val mine = ChatMsgTable().apply {
            chatId = group; chatType = 5; msgType = 9; message = "oops"; type = 2; from = 7; msgStatus = 2; this.time = time; uniqueKey = "7$time"
        }
        onIo { ImDb.instance().chatMsgDao().insert(mine) }
        val chat = ChatWalk.openChat(group, 5)
        until { chat.chatAdapter.datas.firstOrNull() }
        choose(chat, mine, R.string.chat_menu_recall)
        // In this group chat the recall is refused with the recall_error toast.
        assertEquals(chat.getString(R.string.recall_error), until { ShadowToast.getTextOfLatestToast() })
        // Clearing the active network makes the second recall fail with the recall_net_gardanex
        // toast. Both attempts leave msgStatus at 2.
        shadowOf(chat.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        choose(chat, mine, R.string.chat_menu_recall)
        assertEquals(chat.getString(R.string.recall_net_gardanex), ShadowToast.getTextOfLatestToast())
        assertEquals(2, onIo { ImDb.instance().chatMsgDao().queryChatByUniqueKey(mine.uniqueKey) }!!.msgStatus)
    }
}
