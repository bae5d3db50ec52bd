package start

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.ReadFrame
import com.pelnono.im.extensions.decode
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.frame
import com.pelnono.im.readFrame
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imbase.ui.ChatWalk.onIo
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import java.io.DataInputStream
import java.net.InetAddress
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.msgpack.MessagePack
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text

/**
 * The signed-in start's chat socket (the home connects it): Ann (user 12) is a plain client of the
 * stand-in's chat server, user 7 the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class HomeSocketTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    private var ann: Socket? = null

    /** What reaches Ann after her sign-in. */
    private val toAnn = LinkedBlockingQueue<ReadFrame>()

    @After
    fun clearApp() {
        ann?.close()
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    private fun annSignsIn() {
        val socket = Socket(InetAddress.getLoopbackAddress(), Backend.chat.port).apply { soTimeout = 20000 }
        val input = DataInputStream(socket.getInputStream())
        socket.getOutputStream().write(frame(1, System.currentTimeMillis().toUkLong(1), 12, StartHomeTest.signIn("13800000012", 12).toByteArray()))
        assertEquals(200, input.readFrame().body[0].toInt() and 0xFF)
        thread(isDaemon = true) { try { while (true) toAnn += input.readFrame() } catch (e: Exception) { } }
        ann = socket
    }

    /** Ann says [text] to user 7. */
    private fun say(text: String) {
        ann!!.getOutputStream().write(frame(2, System.currentTimeMillis().toUkLong(2), 12, MessagePack().write(mapOf("mt" to 9, "msg" to text)), listOf(7)))
    }

    /** The signed-in start; the chat log's row that shows [text] tapped: the conversation it opens. */
    private fun conversation(text: String): ChatActivity {
        val home = AppStart.run().last() as WorkHomeTabActivity
        val list = until { ChatWalk.viewsOf(home.currentFragment().requireView()).filterIsInstance<RecyclerView>().lastOrNull { it.id == View.NO_ID && (it.adapter?.itemCount ?: 0) > 0 } }
        // the row shows the last message after its sender's name
        val shown = until { ChatWalk.viewsOf(ChatWalk.laidOut(list)).firstNotNullOfOrNull { (it as? TextView)?.text?.toString()?.takeIf { t -> t.endsWith(text) } } }
        // the list is reloaded as messages are stored: tapped until the row opens its chat
        return ChatWalk.openChatRow { ChatWalk.rowShowing(list, shown) }
    }

    /** [text] typed and sent in [chat]: its stored row once the server acked it (sent, status 2). */
    private fun send(chat: ChatActivity, text: String): ChatMsgTable {
        chat.b.chatTabsKv.editTextView.setText(text)
        chat.b.chatTabsKv.getChildAt(2).performClick()
        val mine = until { chat.chatAdapter.datas.firstOrNull { it.message == text } }
        return until { onIo { ImDb.instance().chatMsgDao().queryChatByUniqueKey(mine.uniqueKey) }?.takeIf { it.msgStatus == 2 } }
    }

    @Test
    fun textsSentWhileAwayArriveAfterSignInAndTheConversationGoesBothWays() {
        annSignsIn()
        say("are you there")
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        val chat = conversation("are you there")
        // the offline batch ended: the home refreshed the external contacts (afterGetOffline)
        until { App.instance.mmkv.decodeBool("external_update", false).takeIf { it } }

        say("hello")
        until { chat.chatAdapter.datas.firstOrNull { it.message == "hello" } }
        // acked: sent, and the resend loop (every 3 s) sends it no more
        val mine = send(chat, "hi Ann")
        val end = System.currentTimeMillis() + 7000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(2, onIo { ImDb.instance().chatMsgDao().queryChatByUniqueKey(mine.uniqueKey) }!!.msgStatus)
        assertEquals(1, toAnn.count { it.cmd == 2 && it.fromId == 7L && decode(it.body)["msg"] == "hi Ann" })
    }

    @Test
    fun aTextWithAListedWordIsReportedAfterTheSignedInStart() {
        Backend.store.add("identifyservice/stg/api/pull", JsonObject().apply { addProperty("word", "jackpot") })
        annSignsIn()
        say("news?")
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        val chat = conversation("news?")
        until { App.instance.mmkv.allKeys()?.any { it.startsWith("sensitive_word_") }?.takeIf { it } }
        send(chat, "we hit the JACKPOT")
        val report = until { Backend.store.all().firstOrNull { it.ci("content").text() == "we hit the JACKPOT" } }
        assertEquals("jackpot", report.ci("sensitiveWords").text())
    }
}
