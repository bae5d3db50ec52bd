package com.pelnono.imbase.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.im.ReadFrame
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.frame
import com.pelnono.im.protocol.MsgPackUtil
import com.pelnono.im.readFrame
import com.pelnono.imbase.adapter.MsgLogAdapter
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.work.ui.activity.EnterpriseChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend
import server.ci
import server.text
import java.io.DataInputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.Socket
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** What the chat walks share: user 7 signed in, the chat screen opened as a conversation row opens it, waits and taps. */
object ChatWalk {
    /** User 7 signed in: the chat database is this user's. */
    fun signIn() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; account = "chat_user"; key = "Bearer t" }
    }

    fun openChat(chatId: Long, chatType: Int): ChatActivity {
        signIn()
        val intent = Intent(App.instance, ChatActivity::class.java).putExtra("extra_user_id", chatId).putExtra("chatType", chatType)
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }

    /** [body] posted to the stand-in as JSON, as the phone signed in with [token] (if any) sends it: the answer. */
    fun post(path: String, body: String, token: String? = null): JsonObject = (URL(Backend.url + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
        token?.let { setRequestProperty("Authorization", it) }
        outputStream.use { it.write(body.toByteArray()) }
        JsonParser.parseString(inputStream.reader().readText()).asJsonObject
    }

    /** An account signed in with the stand-in by the SMS code it issued (from the phone named [device], if any): its user id and token. */
    fun account(phone: String, device: String? = null): Pair<Long, String> {
        post("root/Sms/SendSmsCode", """{"account":"$phone"}""")
        val user = post("root/Login/Login", """{"account":"$phone","code":"${Backend.codeFor(phone)}"${device?.let { ""","deviceInfo":{"title":"$it","osType":"Android"}""" } ?: ""}}""").ci("data")!!.asJsonObject
        return user.ci("userId")!!.asLong to user.ci("key").text()!!
    }

    /** A plain client of the chat stand-in signed in as [user] (its id and token), as that user's phone would be. */
    fun client(user: Pair<Long, String>): Socket = Socket(InetAddress.getLoopbackAddress(), Backend.chat.port).apply {
        soTimeout = 20000
        getOutputStream().write(frame(1, System.currentTimeMillis().toUkLong(1), user.first, user.second.toByteArray()))
        check(DataInputStream(getInputStream()).readFrame().body[0].toInt() and 0xFF == 200) { "not signed in" }
    }

    /** The body of the first chat packet (cmd 2, 5) [client] receives that [wanted] accepts; other frames are passed over. */
    fun received(client: Socket, wanted: (ReadFrame, Map<String, Any>) -> Boolean): Map<String, Any> {
        val input = DataInputStream(client.getInputStream())
        val reading = Executors.newSingleThreadExecutor().submit(Callable {
            while (true) {
                val f = input.readFrame()
                if (f.cmd != 2 && f.cmd != 5) continue
                val body = runCatching { MsgPackUtil.readObj(f.body, object : TypeReference<Map<String, Any>>() {}) }.getOrNull() ?: continue
                if (wanted(f, body)) return@Callable body
            }
            @Suppress("UNREACHABLE_CODE") emptyMap<String, Any>()
        })
        // the main looper runs meanwhile: the app sends some packets from tasks posted to it
        return until { reading.takeIf { it.isDone } }.get()
    }

    /** [intent] as a device hands it from screen to screen, written to a Parcel and read back (Robolectric hands the same objects over). */
    fun parcelled(intent: Intent): Intent = Parcel.obtain().run {
        try {
            intent.writeToParcel(this, 0)
            setDataPosition(0)
            Intent.CREATOR.createFromParcel(this).apply { setExtrasClassLoader(App.instance.classLoader) }
        } finally { recycle() }
    }

    fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /** [what] once it gives something, the main looper running meanwhile. */
    fun <T> until(what: () -> T?): T {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(500) { what()?.let { return it }; looper.idle(); Thread.sleep(20) }
        return what() ?: throw AssertionError("never came")
    }

    fun <T : View> laidOut(v: T): T = v.apply {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 1600)
    }

    fun viewsOf(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { viewsOf(g.getChildAt(it)) } } ?: emptySequence())

    /** The home chat log's row of [chatId], once listed: other conversations (what the chat server kept for this user from another class) may list above it. */
    fun chatRow(list: RecyclerView, chatId: Long): View = until {
        (0 until laidOut(list).childCount).map(list::getChildAt).firstOrNull { (list.adapter as MsgLogAdapter).getData(list.getChildAdapterPosition(it))?.chatId == chatId }
    }

    /** The work chat screen a tap on [row] opens (the router starts it from the app's context), tapped until it opens. */
    fun openChatRow(row: () -> View?): EnterpriseChatActivity {
        val intent = until { row()?.performClick(); shadowOf(App.instance).nextStartedActivity }
        check(intent.component!!.className == EnterpriseChatActivity::class.java.name) { "opened ${intent.component}" }
        return Robolectric.buildActivity(EnterpriseChatActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The row of [list] (or the view with [id] around it) that shows [text]. */
    fun rowShowing(list: RecyclerView, text: String, id: Int = View.NO_ID): View =
        viewsOf(laidOut(list)).first { (it as? TextView)?.text?.toString() == text }
            .let { generateSequence(it) { v -> v.parent as? View }.first { v -> if (id == View.NO_ID) v.parent === list else v.id == id } }

    /** The entry [index] of the bottom action menu (PopBottomActionDialog) popped up last, tapped as [screen]'s. */
    fun pickPopMenu(screen: Activity, index: Int) {
        @Suppress("UNCHECKED_CAST")
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus).adapter as BaseNormalAdapter<BottomActionItemModel>
        menu.itemClickListener!!.invoke(screen.window.decorView, menu.list.single { it.index == index }, 0)
    }

    /** The chat row of [list] showing [text], as the screen's own layout shows it: checked to span the list, with its avatar at the list's start if [received] (else at its end) and its bubble shown whole within it. */
    fun shownRow(list: RecyclerView, text: String, received: Boolean): View {
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        val row = viewsOf(list).first { (it as? TextView)?.text?.toString() == text }.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent === list } }
        fun box(v: View) = IntArray(2).also(v::getLocationInWindow).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        val avatar = box(row.findViewById(com.pelnono.imbase.R.id.iv_item_chat_avatar))
        val bubble = row.findViewById<View>(com.pelnono.imbase.R.id.rl_item_chat_style_container)
        assertEquals(box(list).left to box(list).right, box(row).left to box(row).right)
        assertEquals(if (received) box(list).left else box(list).right, if (received) avatar.left else avatar.right)
        val shown = Rect()
        assertTrue(bubble.getLocalVisibleRect(shown) && shown == Rect(0, 0, bubble.width, bubble.height) && box(row).contains(box(bubble)))
        return row
    }
}
