package com.pelnono.imbase.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.MsgLogAdapter
import com.pelnono.imbase.ui.ChatWalk.laidOut
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.ChatWalk.viewsOf
import com.pelnono.imbase.ui.activity.messagegroup.MessageGroupListActivity
import com.pelnono.imbase.ui.activity.messagegroup.UserSessionListActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkChatLogFragment
import com.pelnono.work.WorkHomeTabActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
class MessageGroupWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() = StartHomeTest.enterpriseSignIn(StartHomeTest.acme())

    @After
    fun clearApp() {
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    private val peer = 200000731L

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
        ChatWalk.onIo { ImDb.instance().msgListDao().saveOrInsert(MsgListTable().apply { chatId = peer; chatType = 2; name = "Dora"; content = "hello"; time = 5 }) }
        val home = AppStart.run().last() as WorkHomeTabActivity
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

        // the chat's menu on the chat log moves it into a group
        list.finish()
        val log = (home.currentFragment() as WorkChatLogFragment).requireView()
        longPress(viewsOf(log).filterIsInstance<RecyclerView>().first { it.adapter is MsgLogAdapter }, "Dora")
        menu(home.getString(R.string.move_to_group))
        until { viewsOf(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).any { (it as? TextView)?.text == "Suppliers" }.takeIf { it } }
        menu("Suppliers")
        until { (held("Suppliers")!!.ci("sessionIds")!!.asJsonArray.any { same(it.text(), peer.toString()) }).takeIf { it } }

        // the group lists it; its row opens the chat
        val again = groups(home)
        until { shows(rowsOf(again), "Suppliers").takeIf { it } }
        ChatWalk.rowShowing(rowsOf(again), "Suppliers").performClick()
        val chats = next(again, UserSessionListActivity::class.java)
        assertEquals("Suppliers", chats.title)
        until { shows(rowsOf(chats), "Dora").takeIf { it } }
    }
}
