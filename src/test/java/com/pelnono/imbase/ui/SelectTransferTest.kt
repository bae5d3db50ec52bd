/*
 * Drives a group transfer from end to end. Each test signs in and saves the owner 7 and the member
 * 12 locally. transferToAnn then stores a group, opens its settings, walks to the admin screen,
 * opens the transfer picker and confirms Ann. The helpers tap and next move control from screen to
 * screen: tap waits for a labelled row and clicks it, and next builds the activity that the
 * previous screen started. Whether the group is also put in Backend.store decides whether the
 * server accepts the transfer or refuses it.
 */
package com.pelnono.imbase.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.group.GroupAdminActivity
import com.pelnono.imbase.ui.activity.group.GroupInfoNewActivity
import com.pelnono.imbase.ui.activity.select.SelectTransferGroupActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.WorkApp
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import server.Backend
import start.StartHomeTest

/** The group owner hands the group over: from the group settings' admin screen to the member picker, whose confirm transfers and opens the group chat, or shows why the server refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class SelectTransferTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        // The latch holds one count per saved user. Waiting up to ten seconds makes the test fail
        // here rather than run on without the users that the group and the picker need.
        val kept = CountDownLatch(2)
        listOf(User().apply { id = 7; nickName = "Me" }, User().apply { id = 12; nickName = "Ann" })
            .forEach { UserCheckUtils.instance.saveUser(it) { kept.countDown() } }
        assertTrue(kept.await(10, TimeUnit.SECONDS))
    }

    @After
    fun clearApp() {
        // Activities are finished first; then the database, the stored key-values, the sandbox and
        // the router are reset, so the next test starts empty.
        AppManager.instance().finishAll()
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the row of [root] showing [text], once shown (the settings' rows come after the group is read off the main thread). */
    private fun tap(root: View, text: String) {
        val shown = ChatWalk.until { ChatWalk.viewsOf(ChatWalk.laidOut(root)).firstOrNull { (it as? TextView)?.text?.toString() == text } }
        // Walks from the matched text view up through its parents to the first one with a click
        // listener, because the row takes the click rather than its label. first throws if no
        // ancestor has a listener.
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>, code: Int? = null): T {
        // A start for result is also recorded in the plain started-activity queue. Reading that
        // queue too drains the entry there, so later nextStartedActivity calls on [from] see only
        // newer starts.
        val started = shadowOf(from).nextStartedActivityForResult
        shadowOf(from).nextStartedActivity
        assertEquals(type.name, started.intent.component!!.className)
        code?.let { assertEquals(it, started.requestCode) }
        return Robolectric.buildActivity(type, started.intent).setup().get().also { idle() }
    }

    /** Group [id] of the signed-in owner 7 and Ann (12), kept here (and on the server if [onServer]); Ann picked and confirmed in the transfer picker the group's admin screen opens. */
    private fun transferToAnn(id: Long, onServer: Boolean): SelectTransferGroupActivity {
        val group = GroupTable().apply {
            // Role 2 and creator 7 make the signed-in user the owner; Ann keeps the default role.
            this.id = id; name = "Crew"; avatar = "crew.png"; total = 2; role = 2; creator = 7
            imGroupUsers = arrayListOf(GroupUser().apply { userId = 7; role = 2; nickName = "Me" }, GroupUser().apply { userId = 12; nickName = "Ann" })
        }
        ChatWalk.onIo { ImDb.instance().groupDao().saveOrInsert(group) }
        // Only when [onServer] is set does the group go, serialized by Gson, into the server's
        // "im/group" store. Without it the server has no such group to transfer.
        if (onServer) Backend.store.add("im/group", JsonParser.parseString(Gson().toJson(group)).asJsonObject)

        val settings = Robolectric.buildActivity(GroupInfoNewActivity::class.java,
            Intent(App.instance, GroupInfoNewActivity::class.java).putExtra("group_id", id)).setup().get().also { idle() }
        tap(settings.b.root, settings.getString(R.string.group_manager2))
        val admins = next(settings, GroupAdminActivity::class.java)
        val list = admins.findViewById<RecyclerView>(R.id.baseRecyclerView)
        ChatWalk.until { list.adapter?.itemCount?.takeIf { it > 0 } }
        // The first admin row opens a popup window, and that popup's content holds the transfer
        // entry.
        ChatWalk.laidOut(list).getChildAt(0).performClick()
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, admins.getString(R.string.transfer_group))

        val pick = next(admins, SelectTransferGroupActivity::class.java, 21)
        tap(ChatWalk.until { pick.b.rlvSelectList.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }, "Ann")
        pick.bottomToolBar!!.btn.performClick()
        return pick
    }

    @Test
    fun theOwnerPicksAMemberTheGroupBecomesTheirsAndItsChatOpens() {
        val pick = transferToAnn(8809901, onServer = true)
        val chat = ChatWalk.until { shadowOf(pick).nextStartedActivity }
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(8809901L, chat.getLongExtra("extra_user_id", 0))
        assertEquals(5, chat.getIntExtra("chatType", 0))
        // The server's record for group 8809901 now has Ann (12) as its creator. The chat that
        // opened belongs to the group and has chatType 5.
        assertEquals(12L, Backend.store.find("im/group", listOf("8809901"))!!.get("creator").asLong)
    }

    @Test
    fun aTransferTheServerRefusesShowsItsReasonAndOpensNoChat() {
        val pick = transferToAnn(8809902, onServer = false)
        assertEquals("no such group", ChatWalk.until { ShadowToast.getTextOfLatestToast() })
        assertNull(shadowOf(pick).nextStartedActivity)
    }
}
