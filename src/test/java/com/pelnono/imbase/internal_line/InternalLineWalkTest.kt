/*
 * Walks the internal-line features from a started home screen against Backend, whose store each
 * test seeds directly. signIn creates an account, signs it in as owner of an enterprise, and adds
 * the internal-line app to the workbench. line adds a line with member numbers and remembers it in
 * added, so clearApp can remove it along with the entry. lines opens the workbench tab, clicks the
 * entry's row and builds the InternalLineListActivity it starts. The three tests cover which lines
 * a user sees and how they refresh, the call room behind a number's video icon, and the
 * dial-number menu in the internal-line account's chat.
 */
package com.pelnono.imbase.internal_line

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.device.model.entity.ShortNumberEntity
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.ui.DialShortNumbRemindActivity
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity
import com.pelnono.imbase.internal_line.ui.ShortNumbListActivity
import com.pelnono.imbase.kurento.VideoChatActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.ui.activity.WorkbenchFragment
import chat.state.InternalLineRefreshEvent
import org.greenrobot.eventbus.EventBus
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
import server.ci
import server.same
import start.AppStart
import start.HomeTabs
import start.StartHomeTest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The internal lines walked from the home: the workbench's entry lists the lines the user holds a number in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class InternalLineWalkTest {
    companion object {
        /**
         * Starts Backend once for the whole class and clears the router before any test runs.
         */
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    /**
     * Set by signIn to the signed-in account's id; the lines use it as the user's member id.
     */
    private var me = 0L
    private lateinit var entry: JsonObject

    @Before
    fun signIn() {
        // account returns the id and key for that phone number, and both go into the login
        // response so the app signs in as that user.
        val (id, key) = ChatWalk.account("13900000341")
        me = id
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme().apply {
            loginRsp.userId = id; loginRsp.key = key; loginRsp.account = "13900000341"; enterpriseInfo.enterprise.owner = id
        })
        // the internal lines, as the user added them to the workbench
        entry = Backend.store.add("commonservice/minimarket/app", JsonObject().apply {
            // The name given here is the text lines() searches for on the workbench.
            addProperty("appId", AppId.WORK_INNER.appId()); addProperty("name", "Internal lines"); addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
        })
    }

    @After
    fun clearApp() {
        // Removes the workbench entry and every line the test added, so the next test starts from
        // a store without them.
        Backend.store.remove(listOf(entry) + added)
        // The call manager, database and key-value cache are reset before the app sandbox and the
        // router are cleared.
        VideoChatManager.instance().release()
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** The lines a test adds, taken away after it. */
    private val added = ArrayList<JsonObject>()

    /**
     * Each pair maps a user id to a short number, and the member's name is "N" followed by the
     * number, which is the form the list asserts expect.
     */
    private fun line(name: String, vararg numbers: Pair<Long, String>) = Backend.store.add("im/internalline", JsonObject().apply {
        addProperty("name", name)
        add("members", JsonArray().apply { numbers.forEach { (user, n) -> add(JsonObject().apply { addProperty("userId", user); addProperty("shortNumb", n); addProperty("name", "N$n") }) } })
    }).also { added += it }

    /** The workbench's internal line entry tapped on the home just started: the lines screen it opens. */
    private fun lines(home: WorkHomeTabActivity): InternalLineListActivity {
        // Switches to the application tab so the WorkbenchFragment becomes the current fragment.
        HomeTabs.tap(home, AppId.APPLICATION)
        val bench = (home.currentFragment() as WorkbenchFragment).requireView()
        // Retries until the "Internal lines" text view is laid out and shown on the workbench.
        val entry = ChatWalk.until { ChatWalk.viewsOf(ChatWalk.laidOut(bench)).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == "Internal lines" } }
        // The click handler sits on the row container, so the search climbs from the text through
        // its parents to the view with rl_item_flex_container.
        generateSequence(entry) { it.parent as? View }.first { it.id == R.id.rl_item_flex_container }.performClick()

        // The start is recorded on the application's shadow; until keeps retrying while nothing
        // has been started.
        val opened = ChatWalk.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(InternalLineListActivity::class.java.name, opened.component!!.className)
        // Robolectric only records the start, so the activity is built by hand from the recorded
        // intent.
        return Robolectric.buildActivity(InternalLineListActivity::class.java, opened).setup().get()
    }

    @Test
    fun theWorkbenchsEntryListsTheUsersLinesOnlyAndALineOpensItsNumbers() {
        val other = ChatWalk.account("13900000342").first
        // The user holds numbers in Front desk and Night shift only; Board lists only the other
        // account, so two rows are expected.
        line("Front desk", me to "801", other to "802")
        line("Night shift", me to "811")
        line("Board", other to "901")
        val lines = lines(AppStart.run().last() as WorkHomeTabActivity)
        // Waits until the list has loaded exactly the user's two lines.
        ChatWalk.until { lines.adapter.list.takeIf { it.size == 2 } }
        // a line added for the user shows once the lines are told to refresh
        line("Lobby", me to "821")
        // The refresh event makes the screen reload its lines, which picks up Lobby.
        EventBus.getDefault().post(InternalLineRefreshEvent())
        ChatWalk.until { lines.adapter.list.takeIf { it.size == 3 } }
        // Each row is one line paired with the user's own number in it, in the order the lines
        // were added.
        assertEquals(listOf("Front desk 801", "Night shift 811", "Lobby 821"), lines.adapter.list.map { "${it.groupName} ${it.shortNumb}" })

        // Tapping Front desk starts ShortNumbListActivity with that line's ShortNumberEntity under
        // extra_data.
        ChatWalk.rowShowing(lines.b.baseRecyclerView, "Front desk").performClick()
        val numbers = ChatWalk.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(ShortNumbListActivity::class.java.name, numbers.component!!.className)
        assertEquals("Front desk", (numbers.getSerializableExtra("extra_data") as ShortNumberEntity).groupName)
    }

    @Test
    fun aLinesNumbersAreListedAndOneIsCalledOnTheCallScreen() {
        val other = ChatWalk.account("13900000343").first
        line("Porters", me to "831", other to "832")
        val lines = lines(AppStart.run().last() as WorkHomeTabActivity)
        ChatWalk.until { lines.adapter.list.takeIf { it.isNotEmpty() } }
        ChatWalk.rowShowing(lines.b.baseRecyclerView, "Porters").performClick()
        // Here the start is read from the lines activity's own shadow rather than the
        // application's.
        val numbers = Robolectric.buildActivity(ShortNumbListActivity::class.java, shadowOf(lines).nextStartedActivity).setup().get()
        // Every member's number is listed here, not only the user's own.
        assertEquals(listOf("831 N831", "832 N832"), ChatWalk.until { numbers.adapter.list.map { "${it.shortNumb} ${it.name}" }.takeIf { it.isNotEmpty() } })

        // the number's video icon: a call room with its member, and the call screen for it
        ChatWalk.rowShowing(numbers.b.baseRecyclerView, "832").findViewById<View>(R.id.item_action_right).performClick()
        // The video icon starts VideoChatActivity, with the room id passed in the ROOMID extra.
        val call = ChatWalk.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertEquals(VideoChatActivity::class.java.name, call.component!!.className)
        // The stored room whose id matches the ROOMID extra from the call intent.
        val room = Backend.store.all().single { same(it.ci("id")?.asString, call.getLongExtra(VideoChatActivity.ROOMID, 0).toString()) }
        // The room's members are exactly the caller and the holder of number 832.
        assertEquals(setOf(me, other), (room.ci("groupUsers") as JsonArray).map { (it as JsonObject).ci("userId")!!.asLong }.toSet())
        assertEquals(10001, call.getIntExtra("landeLorType", 0))
    }

    @Test
    fun theInternalLineAccountsChatListsTheNumbersToDial() {
        val other = ChatWalk.account("13900000344").first
        line("Kitchen", me to "841", other to "842")
        line("Garage", other to "851")
        // the internal-line account (business type 113), whose chat the user has open in the chat log
        val account = ChatWalk.account("13900000113").first
        val known = CountDownLatch(1)
        // The account is saved as a known user, with the business type, and the save is awaited
        // before the home starts.
        UserCheckUtils.instance.saveUser(User().apply { id = account; nickName = "Switchboard"; businessType = 113 }) { known.countDown() }
        assertTrue(known.await(10, TimeUnit.SECONDS))
        // A message list row gives the account a row in the chat log; it is written through onIo,
        // off the main thread.
        ChatWalk.onIo { ImDb.instance().msgListDao().saveOrInsert(MsgListTable().apply { chatId = account; chatType = 2; name = "Switchboard"; content = "hi"; time = 5 }) }
        val home = AppStart.run().last() as WorkHomeTabActivity
        // The chat log is taken as the last shown RecyclerView in the current fragment that has
        // rows.
        val log = ChatWalk.until { ChatWalk.viewsOf(home.currentFragment().requireView()).filterIsInstance<RecyclerView>().lastOrNull { it.isShown && (it.adapter?.itemCount ?: 0) > 0 } }
        val chat = ChatWalk.openChatRow { ChatWalk.chatRow(log, account) }

        // Waits until the chat's bottom bar has menus; the only menu must be dial_numb.
        val bar = ChatWalk.until { chat.bottomToolBar!!.takeIf { it.bottomMenus.isNotEmpty() } }
        assertEquals(listOf(R.string.dial_numb), bar.bottomMenus.map { it.text })
        // Clicks the nearest ancestor of the menu's label that has a click listener.
        generateSequence(ChatWalk.viewsOf(ChatWalk.laidOut(bar)).first { (it as? TextView)?.text?.toString() == chat.getString(R.string.dial_numb) }) { it.parent as? View }
            .first { it.hasOnClickListeners() }.performClick()
        val started = ChatWalk.until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        val dial = Robolectric.buildActivity(DialShortNumbRemindActivity::class.java, started).setup().get()
        // the numbers of the user's line only: the Garage holds none of the user's
        assertEquals(listOf("841 N841", "842 N842"), ChatWalk.until { dial.adapter.list.map { "${it.shortNumb} ${it.name}" }.takeIf { it.size == 2 } })
    }
}
