/*
 * Exercises three address-book screens by calling their handlers directly and reading the intents
 * they record on their Robolectric shadows. The group-members test feeds sortSuccess an unsorted
 * list, then checks the adapter order and the chat a row tap starts. The search test checks that
 * adding an already-added contact starts the chat and finishes the screen. The name-card test taps
 * the add entry, waits for the screen's first card list, then returns three saved cards as
 * activity results.
 */
package com.pelnono.imbase.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.im.testApp
import com.pelnono.imbase.R
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.addressbook.GroupMembersActivity
import com.pelnono.imbase.ui.activity.addressbook.SearchFriendActivity
import com.pelnono.imbase.ui.activity.nameCard.NameCardEditActivity
import com.pelnono.imbase.ui.activity.nameCard.NameCardListActivity
import com.pelnono.imbase.viewmodel.NameCardViewModel
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.user.model.SearchModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The address-book screens: group members, adding friends, the name-card list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AddressBookScreensTest {
    @After
    fun clearApp() {
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    /**
     * Builds a group member with the given id and role, shown as "m" plus the id; for example,
     * member(3, 1) is shown as "m3".
     */
    private fun member(id: Long, role: Int) = GroupUser().apply { userId = id; this.role = role; showName = "m$id" }

    @Test
    fun groupMembersListOwnerThenAdminsThenMembersAndATapOpensTheChat() {
        testApp()
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupMembersActivity::class.java).putExtra("group_id", 7L)
        val screen = Robolectric.buildActivity(GroupMembersActivity::class.java, intent).setup().get()
        // Roles come in as 0, 2, 1, 0 for ids 1 to 4. The expected order puts role 2 first, then
        // role 1, then the role-0 members in input order, giving 2, 3, 1, 4.
        screen.sortSuccess(mutableListOf(member(1, 0), member(2, 2), member(3, 1), member(4, 0)))
        assertEquals(listOf(2L, 3L, 1L, 4L), screen.adapter.list.map { it.userId })

        // Row 1 after sorting is user 3, so the chat started must carry user id 3 and the group
        // chat type.
        screen.adapter.itemClickListener!!.invoke(View(screen), screen.adapter.list[1], 1)
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(3L, chat.getLongExtra("extra_user_id", 0))
        // Read with default 0, so a chat started without chatType fails here.
        assertEquals(2, chat.getIntExtra("chatType", 0))
    }

    @Test
    fun addingAContactAlreadyAddedOpensTheChatAndClosesTheSearch() {
        testApp()
        val screen = Robolectric.buildActivity(SearchFriendActivity::class.java).setup().get()
        // friendType 0 is the already-added case this test names; 0 is passed as the row position.
        screen.addFriend(SearchModel().apply { userId = 55; friendType = 0; nickName = "Ann" }, 0)
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals(55L, chat.getLongExtra("extra_user_id", 0))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aSavedCardGoesOnTopAndAnEditedOneReplacesItsRow() {
        testApp()
        val screen = Robolectric.buildActivity(NameCardListActivity::class.java).setup().get()
        screen.bottomToolBar!!.itemClickListener!!.invoke(View(screen), BottomMenuEntity(R.string.iconfont_add_member, R.string.add_card), 0)
        val edit = shadowOf(screen).nextStartedActivity
        assertEquals(NameCardEditActivity::class.java.name, edit.component!!.className)

        fun save(id: Long, name: String) = shadowOf(screen).receiveResult(edit, Activity.RESULT_OK,
            Intent().putExtra("data", NameCardModel().apply { this.id = id; this.name = name }))
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView).adapter as com.pelnono.imbase.adapter.CardListAdapter
        // the card list the screen loads on start (from the stand-in server) arrives first
        val cards = ViewModelProvider(screen)[NameCardViewModel::class.java].cardList
        // Polls up to 250 times, 20 ms apart, idling the main looper each time so the loaded value
        // is delivered. That gives about 5 seconds before the count is taken anyway.
        repeat(250) { if (cards.value == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val loaded = list.list.size
        // Trace: Work (id 1) goes on top, then Home (id 2) above it, then Office (id 1) replaces
        // Work's row. Only two rows are added, and the list starts Home, Office.
        save(1, "Work"); save(2, "Home"); save(1, "Office")
        assertEquals(loaded + 2, list.list.size)
        assertEquals(listOf("Home", "Office"), list.list.take(2).map { it.name })
    }
}
