package com.pelnono.imbase.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.StoragePaths
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.frame
import com.pelnono.im.model.GetImOfflineMessageEndEvent
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.MsgLogAdapter
import com.pelnono.imbase.ui.ChatWalk.laidOut
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.ChatWalk.viewsOf
import com.pelnono.imbase.ui.activity.messagegroup.MessageGroupListActivity
import com.pelnono.imbase.ui.activity.messagegroup.UserSessionListActivity
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkChatLogFragment
import com.pelnono.work.WorkHomeTabActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.msgpack.MessagePack
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Backend
import server.ci
import server.same
import server.text
import start.AppStart
import start.StartHomeTest

/** The chat log's "Message group" entry walked from the signed-in start: the user's message groups and a chat moved into one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageGroupWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    /** Counted down once the app's chat connection is signed in (the batch the server sends after each sign-in is handled). */
    private val chatSignedIn = CountDownLatch(1)
    private val chatServer = object { @Subscribe fun on(e: GetImOfflineMessageEndEvent) = chatSignedIn.countDown() }

    @Before
    fun signIn() {
        EventBus.getDefault().register(chatServer)
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
    }

    @After
    fun clearApp() {
        EventBus.getDefault().unregister(chatServer)
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Taps the view of [root] showing [text] (or the nearest clickable around it), once shown. */
    private fun tap(root: View, text: String) {
        var row = until { viewsOf(laidOut(root)).firstOrNull { (it as? TextView)?.text?.toString() == text } }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        idle()
    }

    /** The entry [text] of the menu last shown (the top-right menu or a row's menu). */
    private fun menu(text: String) = tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, text)

    /** The row of [list] that shows [text], long pressed: its menu. */
    private fun longPress(list: RecyclerView, text: String) {
        until { shows(list, text).takeIf { it } }
        ChatWalk.rowShowing(list, text).performLongClick()
        idle()
    }

    private fun rowsOf(screen: Activity): RecyclerView = screen.findViewById(R.id.baseRecyclerView)

    /** The name dialog shown last, [name] entered and confirmed. */
    private fun name(name: String): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        viewsOf(dialog.window!!.decorView).filterIsInstance<EditText>().single().setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        return dialog
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = until { shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun shows(list: RecyclerView, text: String) = viewsOf(laidOut(list)).any { (it as? TextView)?.text?.toString() == text }

    /** The title of [list]'s row of [chatId]. */
    private fun title(list: RecyclerView, chatId: Long) = ChatWalk.chatRow(list, chatId).findViewById<TextView>(R.id.item_title).text.toString()

    /** A small red picture uploaded to the stand-in's file server as the app uploads one (tus): its address as the app shows files. */
    private fun uploaded(): String {
        val picture = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB).apply { createGraphics().apply { color = java.awt.Color.RED; fillRect(0, 0, 16, 16) } }
        val png = ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
        fun tus(url: String, body: ByteArray, vararg headers: Pair<String, String>) = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Tus-Resumable", "1.0.0"); headers.forEach { (k, v) -> setRequestProperty(k, v) }
            outputStream.use { it.write(body) }
        }
        val at = tus(Backend.url + "files/", ByteArray(0), "Upload-Length" to "${png.size}").getHeaderField("Location")
        tus(at, png, "X-HTTP-Method-Override" to "PATCH", "Upload-Offset" to "0").responseCode
        return StoragePaths.getFileUrlPrefix() + at.substringAfterLast('/')
    }

    /** The group of this name the stand-in holds. */
    private fun held(name: String) = Backend.store.list("contacts/usersession").firstOrNull { it.ci("name").text() == name }

    private fun groups(home: WorkHomeTabActivity): MessageGroupListActivity {
        val chats = home.currentFragment() as WorkChatLogFragment
        idle()
        laidOut(chats.toolbar!!.b!!.g).getChildAt(0).performClick()
        // the top-right menu's entries show their icon before the label
        val entry = home.getString(R.string.message_group)
        viewsOf(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)
            .first { (it as? TextView)?.text?.endsWith(entry) == true }.performClick()
        return next(home, MessageGroupListActivity::class.java)
    }

    @Test
    fun theUsersMessageGroupsAreAddedRenamedAndRemovedAndAChatMovedIntoOneIsListedUnderIt() {
        // Dora, a colleague who never chatted with the user, has a picture as her avatar
        val dora = ChatWalk.account("13900007311")
        val peer = dora.first
        Backend.store.find("account", listOf(peer.toString()))!!.apply { addProperty("nickname", "Dora"); addProperty("avatar", uploaded()) }
        val home = AppStart.run().last() as WorkHomeTabActivity
        until { chatSignedIn.takeIf { it.count == 0L } }
        val log = viewsOf((home.currentFragment() as WorkChatLogFragment).requireView()).filterIsInstance<RecyclerView>().first { it.adapter is MsgLogAdapter }
        // she texts the user and makes a group with them: the chat log names both chats, hers with her picture
        ChatWalk.client(dora).use { it.getOutputStream().write(frame(2, System.currentTimeMillis().toUkLong(2), peer, MessagePack().write(mapOf("mt" to 9, "msg" to "hello")), listOf(7))) }
        val crew = ChatWalk.post("im/Groups/Create", """{"name":"Dock crew","imGroupUsers":[{"userId":7}]}""", dora.second).ci("data")!!.asJsonObject.ci("id")!!.asLong
        until { title(log, peer).takeIf { it == "Dora" } }
        // her picture is red: the placeholder drawn instead of a missing avatar is grey
        until { (ChatWalk.chatRow(log, peer).findViewById<ImageView>(R.id.item_avatar).drawable as? BitmapDrawable)?.bitmap?.takeIf { it.getPixel(it.width / 2, it.height / 2) == Color.RED } }
        until { title(log, crew).takeIf { it == "Dock crew" } }

        // the forward picker, opened from her text in her chat, names the same chats among its recent ones
        val chat = ChatWalk.openChatRow { ChatWalk.chatRow(log, peer) }
        val text = until { chat.chatAdapter.datas.indexOfFirst { it.message == "hello" }.takeIf { it >= 0 } }
        laidOut(chat.b.baseRecyclerView).findViewHolderForAdapterPosition(text)!!.itemView.findViewById<View>(R.id.rl_item_chat_style_container).performLongClick()
        val entries = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rlv_chat_pop_menu)
        ChatWalk.rowShowing(entries, chat.getString(R.string.chat_menu_forward), R.id.ll_chat_menu_container).performClick()
        val picker = Robolectric.buildActivity(ChooseFriendsActivity::class.java, ChatWalk.parcelled(shadowOf(chat).nextStartedActivityForResult.intent)).setup().get()
        until { (shows(picker.findViewById(R.id.rlv_select_list), "Dora") && shows(picker.findViewById(R.id.rlv_select_list), "Dock crew")).takeIf { it } }
        picker.finish()
        chat.finish()

        val list = groups(home)

        // an empty name is refused and the dialog stays; a name given adds the group
        tap(list.bottomToolBar!!, list.getString(R.string.add))
        val refused = name(" ")
        assertEquals(list.getString(R.string.input_group_name), ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isShowing)
        name("Suppliers")
        until { held("Suppliers") }
        until { shows(rowsOf(list), "Suppliers").takeIf { it } }
        tap(list.bottomToolBar!!, list.getString(R.string.add))
        name("Spare")
        until { shows(rowsOf(list), "Spare").takeIf { it } }

        // a group's menu renames it, then removes it
        longPress(rowsOf(list), "Spare")
        menu(list.getString(R.string.modify_group_name))
        name("Spare parts")
        until { shows(rowsOf(list), "Spare parts").takeIf { it } }
        assertEquals(null, held("Spare"))
        longPress(rowsOf(list), "Spare parts")
        menu(list.getString(R.string.delete))
        until { (!shows(rowsOf(list), "Spare parts")).takeIf { it } }
        assertEquals(null, held("Spare parts"))

        // the chats' menus on the chat log move them into a group
        list.finish()
        for ((name, id) in listOf("Dora" to peer, "Dock crew" to crew)) {
            longPress(log, name)
            menu(home.getString(R.string.move_to_group))
            until { viewsOf(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).any { (it as? TextView)?.text == "Suppliers" }.takeIf { it } }
            menu("Suppliers")
            until { (held("Suppliers")!!.ci("sessionIds")!!.asJsonArray.any { same(it.text(), id.toString()) }).takeIf { it } }
        }

        // the group lists them by the names the chat log and the picker gave them; its row opens the chat
        val again = groups(home)
        until { shows(rowsOf(again), "Suppliers").takeIf { it } }
        ChatWalk.rowShowing(rowsOf(again), "Suppliers").performClick()
        val chats = next(again, UserSessionListActivity::class.java)
        assertEquals("Suppliers", chats.title)
        until { (shows(rowsOf(chats), "Dora") && shows(rowsOf(chats), "Dock crew")).takeIf { it } }
    }
}
