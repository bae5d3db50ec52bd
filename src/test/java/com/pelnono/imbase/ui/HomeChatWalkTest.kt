/*
 * Signs in before each test, runs the app start and takes its last activity as the home tab
 * screen. One test seeds a conversation row and opens it from the chat log tab. The other seeds a
 * group, taps the address book's groups entry and opens that group's chat from the list there.
 * rows finds the list to inspect and lays it out so rows can be clicked. clearApp closes the
 * database, wipes mmkv and clears the router after every test.
 */
package com.pelnono.imbase.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.MsgListTable
import app.chat.util.AppId
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.EnterpriseDepartmentFragment
import com.pelnono.work.ui.activity.EnterpriseGroupContactActivity
import com.pelnono.work.WorkHomeTabActivity
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** The chat jobs walked from the signed-in start: the chat log tab's rows lead into the chats. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class HomeChatWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
    }

    @After
    fun clearApp() {
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /**
     * Runs block on a new single-thread executor and waits, so seeded rows are written before the
     * app starts reading.
     */
    private fun onIo(block: () -> Unit) = Executors.newSingleThreadExecutor().submit(block).get()

    /** The shown list of [root] once it holds rows, laid out. */
    private fun rows(root: View): RecyclerView {
        val looper = shadowOf(Looper.getMainLooper())
        // Collects the views level by level under root and takes the last shown RecyclerView other
        // than toolbar_right_list. Views with no id skip the name lookup, since
        // getResourceEntryName throws for NO_ID.
        val list = generateSequence(listOf(root)) { it.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().last { it.isShown && (it.id == View.NO_ID || it.resources.getResourceEntryName(it.id) != "toolbar_right_list") }
        // Up to 250 passes of 20 ms while the adapter is empty, about 5 s; passes after rows
        // appear do nothing. An empty list is still returned, without failing.
        repeat(250) {
            if (list.adapter!!.itemCount == 0) { Thread.sleep(20); looper.idle() }
        }
        // Measured and laid out at a fixed 480 by 800, so RecyclerView creates child rows for
        // getChildAt and findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list
    }

    @Test
    fun aKeptConversationShowsOnTheChatLogTabAndItsRowOpensTheChat() {
        // Chat 12 with chatType 2 is what the opened chat's extras are then checked against.
        onIo { ImDb.instance().msgListDao().saveOrInsert(MsgListTable().apply { chatId = 12; chatType = 2; name = "Ann"; content = "see you"; time = 5 }) }
        val home = AppStart.run().last() as WorkHomeTabActivity
        val list = rows(home.currentFragment().requireView())
        assertEquals(1, list.adapter!!.itemCount)
        val screen = ChatWalk.openChatRow { list.getChildAt(0) }
        assertEquals(12L, screen.intent.getLongExtra("extra_user_id", 0))
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun theAddressBookTabsGroupsEntryListsTheKeptGroupsAndAGroupOpensItsChat() {
        onIo { ImDb.instance().groupDao().saveOrInsert(GroupTable().apply { id = 31; name = "Crew" }) }
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.BUSSNISS_CARD)
        shadowOf(Looper.getMainLooper()).idle()
        val book = home.currentFragment() as EnterpriseDepartmentFragment
        val entries = rows(book.requireView())
        // The groups entry is the adapter item with type -1 and id 8. indexOfFirst gives -1 if it
        // is absent.
        val groups = book.adapter.list.indexOfFirst { it.type == -1 && it.id == 8L }
        // The view holder exists only for a position laid out by rows. The !! throws if there is
        // none.
        entries.findViewHolderForAdapterPosition(groups)!!.itemView.performClick()

        // The tap only records the start, so the group list screen is built from that intent.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(EnterpriseGroupContactActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(EnterpriseGroupContactActivity::class.java, opened).setup().get()
        // The first row is taken as group 31, the only group seeded.
        rows(screen.findViewById(com.pelnono.imbase.R.id.baseRecyclerView)).getChildAt(0).performClick()
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(31L, chat.getLongExtra("extra_user_id", 0))
        // The group chat is expected with chatType 5, unlike the 2 of the conversation seeded in
        // the other test.
        assertEquals(5, chat.getIntExtra("chatType", 0))
    }
}
