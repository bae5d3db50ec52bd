/*
 * Walks from a chat screen's title bar into its settings and on through the group's screens,
 * against the Backend server started once for the class, with users 7, 12 and 13 saved before each
 * test. Each step taps a view found by its shown text. next then takes the activity start the app
 * recorded and builds that activity from the same intent, so screens chain as the app started
 * them. Data comes from the server and database on other threads, so settle and rows poll while
 * running the main looper. After each test the activities, database, stores and router are reset.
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
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.ChatSettingNewActivity
import com.pelnono.imbase.ui.activity.group.GroupDisableSendMsgActivity
import com.pelnono.imbase.ui.activity.group.GroupInfoNewActivity
import com.pelnono.imbase.ui.activity.group.GroupMemberActivity
import com.pelnono.imbase.ui.activity.group.GroupUserApplyActivity
import com.pelnono.imbase.ui.activity.select.SelectCreateGroupActivity
import com.pelnono.imbase.ui.activity.select.SelectGroupUserActivity
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.entity.GroupUser
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.WorkApp
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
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
import server.Backend
import start.StartHomeTest

/** A chat's title bar leads to its settings: the single chat's starts a group, the group chat's open the group's screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ChatSettingsWalkTest {
    /**
     * The Backend server is started once for the class, and the router is cleared before any test
     * runs.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        // One count per saveUser callback; the await is asserted, so a test fails if any user is
        // still unsaved after 10 seconds.
        val kept = CountDownLatch(3)
        val users = listOf(User().apply { id = 7; nickName = "Me" }, User().apply { id = 12; nickName = "Ann"; avatar = "ann.png" }, User().apply { id = 13; nickName = "Bob" })
        users.forEach { UserCheckUtils.instance.saveUser(it) { kept.countDown() } }
        assertTrue(kept.await(10, TimeUnit.SECONDS))
        // the user service names them alike (an account an earlier class signed in, e.g. Ann's, holds its number as its name)
        users.forEach { u -> Backend.store.find("account", listOf(u.id.toString()))?.addProperty("nickname", u.nickName) }
        // Bob (13) is also kept as a user relation, written on a separate thread that onIo blocks
        // on.
        onIo { ImDb.instance().userRelation().insert(UserRelationshipTable().apply { id = 13; nickName = "Bob" }) }
    }

    @After
    fun clearApp() {
        // Activities finish first, then the chat database closes, and the mmkv store, app sandbox
        // and router are cleared for the next test.
        AppManager.instance().finishAll()
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    private fun onIo(block: () -> Unit) = Executors.newSingleThreadExecutor().submit(block).get()

    private fun settle(done: () -> Boolean) {
        // Up to 250 checks, each failed one sleeping 20 ms and running the main looper, so about
        // five seconds of waiting; the final assert fails the test if done never holds.
        repeat(250) { if (!done()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertTrue(done())
    }

    /** [list] laid out, once it holds [count] rows. */
    private fun rows(list: RecyclerView, count: Int = 1): RecyclerView {
        // Waits for at least count items, then measures and lays out 480 by 800 so the rows exist
        // as child views.
        settle { (list.adapter?.itemCount ?: 0) >= count }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list
    }

    /**
     * Depth-first: every TextView's text in layout order; other leaves add nothing.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** Taps the title bar entry whose icon is [icon]. */
    private fun titleBar(screen: BaseActivity, icon: Int) {
        // The entry is matched by the icon string's text among the TextViews that texts collects
        // from it.
        val entries = rows(screen.toolbar!!.b!!.g!!)
        (0 until entries.childCount).map(entries::getChildAt).first { screen.getString(icon) in texts(it) }.performClick()
    }

    /** Taps the row of [root] showing [text]. */
    private fun tap(root: View, text: String) {
        // endsWith lets a TextView with something before the label still match; the first match in
        // depth-first order wins.
        fun find(v: View): View? = if (v is TextView && v.text.toString().endsWith(text)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(root)!!
        // Climbs from the matched text to the nearest view with a click listener; if none has one,
        // the cast fails once the parent is no longer a View.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    /**
     * The intent next took last, so a test can later hand a result back to that request.
     */
    @Suppress("UNCHECKED_CAST")
    private lateinit var opened: Intent

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Pops the next start recorded for from, keeps it in opened, and builds the target
        // activity from that very intent.
        val intent = shadowOf(from).nextStartedActivity.also { opened = it }
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun chat(id: Long, type: Int, name: String, avatar: String) = Robolectric.buildActivity(ChatActivity::class.java,
        Intent(App.instance, ChatActivity::class.java).putExtra("extra_user_id", id).putExtra("chatType", type).putExtra("name", name).putExtra("avatar", avatar))
        .setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun aSingleChatsSettingsStartAGroupWithTheFriendAndAPickedContact() {
        // Chat type 2 with user 12: the single chat the settings start from.
        val chat = chat(12, 2, "Ann", "ann.png")
        titleBar(chat, R.string.iconfont_chat)
        val settings = next(chat, ChatSettingNewActivity::class.java)
        assertEquals("Ann", settings.b.chatSettingName.text.toString())
        settings.b.chetSettingGroup.performClick()

        val select = next(settings, SelectCreateGroupActivity::class.java)
        val contacts = rows(select.b.rlvSelectList)
        tap(contacts, "Bob")
        assertEquals(select.getString(R.string.selected_count, 1), select.b.selectPersonTextView.text.toString())
        // The bottom button creates the group; the start of its chat comes later, so it is awaited
        // with settle.
        select.bottomToolBar!!.btn.performClick()

        settle { shadowOf(select).peekNextStartedActivity() != null }
        val group = shadowOf(select).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, group.component!!.className)
        // 5 is the chat type the group tests here open a group chat with.
        assertEquals(5, group.getIntExtra("chatType", 0))
        val kept = Executors.newSingleThreadExecutor().submit<GroupTable?> { ImDb.instance().groupDao().getGroupById(group.getLongExtra("extra_user_id", 0)) }.get()!!
        // The signed-in user 7 is removed, so the check holds whether or not the creator is
        // listed: what remains is Ann from the chat and the picked Bob.
        assertEquals(setOf(12L, 13L), kept.imGroupUsers.map { it.userId }.toSet() - 7L)
        assertTrue(select.isFinishing)
    }

    /** Group [id], owned by the signed-in user 7 with Ann (12) and the silenced Bob (13), kept here and on the server. */
    private fun group(id: Long): GroupTable {
        // role 2 and creator 7 make the signed-in user the owner; Bob's isKeepSilence marks him
        // silenced.
        val group = GroupTable().apply {
            this.id = id; name = "Crew"; avatar = "crew.png"; total = 3; role = 2; creator = 7
            imGroupUsers = arrayListOf(GroupUser().apply { userId = 7; role = 2 }, GroupUser().apply { userId = 12 },
                GroupUser().apply { userId = 13; isKeepSilence = true })
        }
        onIo { ImDb.instance().groupDao().saveOrInsert(group) }
        // The same group, serialized with Gson, is added to the server's im/group records, so
        // local and server data agree.
        Backend.store.add("im/group", JsonParser.parseString(Gson().toJson(group)).asJsonObject)
        return group
    }

    /** The title bar's "more" entry, then [entry] of the menu it drops down. */
    private fun groupMenu(chat: ChatActivity, entry: Int) {
        titleBar(chat, R.string.iconfont_menu_more)
        // The menu shows as a popup window; the application shadow holds the latest one.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        tap(menu.contentView, chat.getString(entry))
    }

    @Test
    fun aGroupChatsSettingsListTheGroupsScreensAndTheMembersShowAsRows() {
        // Each test uses its own group id: 4301, 4302, 4303.
        group(4301)
        val chat = chat(4301, 5, "Crew", "crew.png")
        groupMenu(chat, R.string.chat_setting_title)
        val settings = next(chat, GroupInfoNewActivity::class.java)
        val entries = texts(settings.b.root)
        // The failure message lists every text shown, to see what was missing.
        assertTrue(entries.toString(), listOf(R.string.group_member_title, R.string.group_name, R.string.forbidden_speech, R.string.group_applys)
            .all { settings.getString(it) in entries })

        tap(settings.b.root, settings.getString(R.string.group_member_title))
        val members = next(settings, GroupMemberActivity::class.java)
        val shown = rows(members.findViewById(R.id.baseRecyclerView), 3)
        // The rows may be listed before the names show, so the names are awaited separately.
        settle { listOf("Ann", "Bob").all { it in texts(shown) } }
    }

    @Test
    fun theGroupMenusForbiddenSpeechListsTheSilencedAndAPickedMemberJoinsThem() {
        group(4302)
        val chat = chat(4302, 5, "Crew", "crew.png")
        groupMenu(chat, R.string.forbidden_speech)
        val silenced = next(chat, GroupDisableSendMsgActivity::class.java)
        val list = rows(silenced.findViewById(R.id.baseRecyclerView))
        // Only Bob (13) is silenced in the group built above.
        assertEquals(listOf(13L), silenced.adapter.list.map { it.userId })

        val bar = silenced.bottomToolBar!!
        tap(bar, silenced.getString(R.string.add_member))
        val pick = next(silenced, SelectGroupUserActivity::class.java)
        tap(rows(pick.b.rlvSelectList, 3), "Ann")
        // opened holds the intent silenced started for the picker; it is read before the pick
        // closes.
        val asked = opened
        pick.bottomToolBar!!.btn.performClick()
        // The pick's result reaches silenced only when handed over with receiveResult for the same
        // request intent.
        shadowOf(silenced).receiveResult(asked, Activity.RESULT_OK, shadowOf(pick).resultIntent)
        // Ann (12) joins Bob (13).
        settle { silenced.adapter.list.map { it.userId }.toSet() == setOf(12L, 13L) }
        rows(list, 2)
    }

    @Test
    fun theGroupSettingsJoinRequestsListThePendingOneAndAgreeingTakesItOff() {
        group(4303)
        // A pending join request (status 0) from Bob for group 4303, kept on the server.
        Backend.store.add("im/groupuserapply", JsonObject().apply { addProperty("groupId", 4303); addProperty("userId", 13); addProperty("status", 0) })
        // Here the group settings are opened directly by group_id, not from the chat.
        val settings = Robolectric.buildActivity(GroupInfoNewActivity::class.java,
            Intent(App.instance, GroupInfoNewActivity::class.java).putExtra("group_id", 4303L)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tap(settings.b.root, settings.getString(R.string.group_applys))
        val requests = next(settings, GroupUserApplyActivity::class.java)
        val list = rows(requests.findViewById(R.id.baseRecyclerView))
        assertEquals(listOf(13L), requests.adapter.list.map { it.userId })

        list.getChildAt(0).findViewById<View>(R.id.btn_agree_yes).performClick()
        // Agreeing clears the request from the list.
        settle { requests.adapter.list.isEmpty() }
    }
}
