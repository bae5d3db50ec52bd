/*
 * Walks property-management flows end to end under Robolectric. Each test signs in an enterprise
 * user, seeds records in the Backend store, starts the app through AppStart.run, and drives tabs,
 * popups, chat rows and editors by finding views by their text and clicking them. A screen is
 * opened by taking the intent an earlier screen started and building the expected activity from
 * it, so every step also checks where navigation went. Several flows begin with a chat message
 * that another account writes over a ChatWalk client socket. After each test, records added since
 * sign-in are removed and the IM database, MMKV storage, app sandbox and router are reset.
 */
package com.pelnono.componet_zalratec

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_zalratec.activity.AddResidentActivity
import com.pelnono.componet_zalratec.activity.PropertyCommunityListFragment
import com.pelnono.componet_zalratec.activity.PropertyOwnerManagerActivity
import com.pelnono.componet_zalratec.activity.base.BaseHouseNumActivity
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.frame
import com.pelnono.imbase.ui.activity.AddCommunityActivity
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.componet_zalratec.activity.CommunityOwnerAuthActivity
import org.msgpack.MessagePack
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imbase.ui.fragment.ChatLogFragment
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.MsgListTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.utils.UserCheckUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.pelnono.monitor.activity.MonitorRlvPageActivity
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import app.chat.util.WorkActionType
import android.widget.CheckBox
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.componet_zalratec.activity.CommunityListActivity
import com.pelnono.componet_zalratec.activity.SwitchDataManageCommunityActivity
import com.pelnono.componet_zalratec.model.entity.CommunityEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.ui.activity.WorkbenchFragment
import com.pelnono.work.ui.adapter.MinAppAdapter
import com.pelnono.componet_zalratec.activity.CommunityKeyCaseActivity
import com.pelnono.componet_zalratec.fragment.CommunityKeyCaseFragment
import com.pelnono.componet_zalratec.activity.CommunityOwnerRegActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import server.ci
import server.text
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** The property jobs walked from the signed-in home: communities, a house's residents, monitors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class PropertyWalkTest {
    /**
     * Backend.start and clearing the router run once for the whole class, before any test signs
     * in.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    /** The stand-in's records before the test: the ones it adds are taken away after it. */
    private lateinit var kept: List<JsonObject>

    /**
     * The store is snapshotted after sign-in, so records created by sign-in survive and only those
     * a test adds are removed afterwards.
     */
    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        kept = Backend.store.all()
    }

    @After
    fun clearApp() {
        // Records are matched by identity (===), not equality. A record the test added that merely
        // equals a kept one is still removed.
        Backend.store.remove(Backend.store.all().filter { r -> kept.none { it === r } })
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /**
     * Advances the main looper clock by 600 ms and runs whatever falls due. This gives posted and
     * delayed UI work a chance to run after each tap or start.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))

    /** Taps the view showing [text] in [root] (or the nearest view around it that takes taps). */
    private fun tap(root: View, text: String) {
        // The block yields null until a laid-out view in root is a TextView whose whole text
        // equals text. A view that only contains the text does not match.
        val shown = until { ChatWalk.viewsOf(ChatWalk.laidOut(root)).firstOrNull { (it as? TextView)?.text?.toString() == text } }
        // Walks up from the matched view through View parents to the first one with a click
        // listener, such as a row container around its label. first throws if no ancestor has a
        // listener.
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        // The intent must be explicit and name exactly the expected class. Otherwise the test
        // fails on the class name here rather than on a later cast; a null component throws at the
        // !!.
        assertEquals(type.name, intent.component!!.className)
        // setup drives the activity through create, start and resume until it is visible; idle
        // then runs its posted work.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Two communities of the enterprise, their houses one level deep (rooms); gives them by name. */
    private fun communities(vararg names: String) = names.associateWith { name ->
        Backend.store.add("deviceservice/community", JsonObject().apply {
            // code is the first character of the name, so two communities with the same initial
            // share a code.
            addProperty("communityName", name); addProperty("code", name.take(1))
            // structList has a single level named "Room", so houses sit one level under each
            // community.
            add("structList", JsonArray().apply { add(JsonObject().apply { addProperty("structName", "Room") }) })
        }).ci("id").text()!!
    }

    /** The texts typed in turn in the common text editor [from] started: each but the last refused, the last handed back. */
    private fun enter(from: Activity, vararg texts: String) {
        // from must already have started the editor for a result, for example after a cell click.
        // Reading nextStartedActivityForResult consumes that start.
        val started = shadowOf(from).nextStartedActivityForResult
        val editor = open(started.intent, CommonEditTextActivity::class.java)
        // After each text the toolbar action is invoked. The editor must still be open for every
        // text but the last and finishing after the last; for ("", a name), the empty text is
        // refused.
        texts.forEachIndexed { i, text ->
            editor.findViewById<EditText>(com.pelnono.base.R.id.et_common_edit).setText(text)
            editor.bottomToolBar!!.btnActionListener!!.invoke()
            assertEquals(i == texts.lastIndex, editor.isFinishing)
        }
        // The editor's result intent is delivered to from as RESULT_OK, matched to the same
        // started intent.
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        idle()
    }

    @Test
    fun aCommunityOfThePropertyTabLeadsToAHouseWhereAResidentIsAdded() {
        // house is the id of Room 101, used below to check the saved resident's houseNumId.
        val (houses, house, shown) = roomOneOhOne("Oak Garden", "Pine Court")
        // Pine Court is stored before Oak Garden, yet Oak Garden must appear first. Any other
        // community the tab lists is filtered out of this check.
        assertEquals(listOf("Oak Garden", "Pine Court"), shown.filter { it in listOf("Oak Garden", "Pine Court") })

        tap(houses.window.decorView, "Room 101")
        // Tapping the house row must start the owner manager screen.
        val residents = open(shadowOf(houses).nextStartedActivity, PropertyOwnerManagerActivity::class.java)
        tap(residents.bottomToolBar!!, residents.getString(R.string.add_owner))
        // The add-owner action opens a popup; its hand-entry item starts the resident form for a
        // result.
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, residents.getString(R.string.external_add_byhand))
        val addStarted = shadowOf(residents).nextStartedActivityForResult
        val add = open(addStarted.intent, AddResidentActivity::class.java)

        // no name: Done refuses to save, and so does the name editor
        add.bottomToolBar!!.btnActionListener!!.invoke()
        // With no name entered, Done shows the input_name toast and the form stays open.
        assertEquals(add.getString(R.string.input_name), ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
        add.binding.cellResidentName.performClick()
        // The name cell opens the text editor. The empty entry is refused there too and the name
        // is accepted.
        enter(add, "", "Lily Chen")
        add.binding.cellResidentPhone.performClick()
        enter(add, "13900000001")
        add.bottomToolBar!!.btnActionListener!!.invoke()
        // Saving is awaited by waiting for the form to finish.
        until { add.isFinishing.takeIf { it } }
        val saved = Backend.store.list("deviceservice/resident").single { it.ci("ownerName").text() == "Lily Chen" }
        // The saved record holds the typed phone, the house id and residentType "3", although the
        // test never chose a type.
        assertEquals(listOf("13900000001", house, "3"), listOf("phone", "houseNumId", "residentType").map { saved.ci(it).text() })

        // The form's result is handed back to the manager, whose list then shows the new resident
        // with type 3.
        shadowOf(residents).receiveResult(addStarted.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        assertEquals(listOf("Lily Chen" to 3), until {
            residents.visitorMemberAdapter.list.map { it.ownerName to it.residentType }.takeIf { it.isNotEmpty() }
        })
        // With a type-3 resident present, the toolbar's only menu is add_member where add_owner
        // was tapped before.
        assertEquals(listOf(R.string.add_member), residents.bottomToolBar!!.bottomMenus.map { it.text })
    }

    @Test
    fun theMonitorEntryListsTheMonitorsOfTheCommunityTapped() {
        val ids = communities("Elm Park", "Birch Lane")
        // Elm Park gets two monitors and Birch Lane one, so the list check below also proves
        // filtering by community id.
        listOf("Gate camera" to "Elm Park", "Lift camera" to "Elm Park", "Car park camera" to "Birch Lane").forEach { (name, community) ->
            Backend.store.add("deviceservice/monitor", JsonObject().apply { addProperty("name", name); addProperty("communityId", ids[community]) })
        }
        // The last item AppStart.run returns is the home activity.
        val home = AppStart.run().last() as WorkHomeTabActivity
        // the monitor app, kept in the chat log as the workbench keeps an opened app; the chat log
        // tab reads its rows again when it is shown again
        ChatWalk.onIo { ImDb.instance().msgListDao().saveOrInsert(MsgListTable().apply {
            // The name "Monitors" is the text tapped below; uniqueKey links the row to the monitor
            // app.
            chatId = 3301; layoutType = 2; msgType = -1; name = "Monitors"; uniqueKey = AppId.PROPERTY_MANAGEMENT_MONITOR.key; time = 9
        }) }
        HomeTabs.tap(home, AppId.SMART_DEVICE_WORK)
        idle()
        // Tapping with null selects the chat log tab, which the cast below relies on.
        HomeTabs.tap(home, null)
        val log = home.currentFragment() as ChatLogFragment
        // Waits until the paging adapter's snapshot holds the Monitors row before tapping its
        // view.
        until { log.adapter.snapshot().items.firstOrNull { it.name == "Monitors" } }
        tap(log.requireView(), "Monitors")
        val communities = open(shadowOf(home).nextStartedActivity, ContainerActivity::class.java)
        // The monitor app opens a ContainerActivity that must host exactly one
        // PropertyCommunityListFragment; single throws otherwise.
        val list = communities.supportFragmentManager.fragments.filterIsInstance<PropertyCommunityListFragment>().single()
        tap(list.requireView(), "Elm Park")
        // The monitor list intent is taken from the application's shadow, not the container's.
        val monitors = open(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity, MonitorRlvPageActivity::class.java)
        // Only Elm Park's two cameras are listed, in stored order. The next line checks that the
        // community id travels as extra_community_id.
        assertEquals(listOf("Gate camera", "Lift camera"), until { monitors.monitorMenuAdapter.list.map { it.name }.takeIf { it.isNotEmpty() } })
        assertEquals(ids["Elm Park"], monitors.intent.getStringExtra("extra_community_id"))
    }

    /** [from]'s conversation, opened by tapping the chat log's row whose text ends with [text] (a known sender's name comes first). */
    private fun conversation(home: WorkHomeTabActivity, from: Long, text: String): ChatActivity {
        val log = home.currentFragment() as ChatLogFragment
        // Waits until the log holds a row for the sender's chatId.
        until { log.adapter.snapshot().items.firstOrNull { it.chatId == from } }
        // Among the laid-out RecyclerViews, finds the first view whose text ends with text and
        // climbs to its ancestor that is a direct child of the list. ChatWalk.openChatRow receives
        // that row view.
        return ChatWalk.openChatRow { ChatWalk.viewsOf(ChatWalk.laidOut(log.requireView())).filterIsInstance<RecyclerView>().firstNotNullOfOrNull { list ->
            ChatWalk.viewsOf(list).firstOrNull { (it as? TextView)?.text?.endsWith(text) == true }?.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent === list } }
        } }.also { idle() }
    }

    /** [account] says [text] (a message of [type]) to user 7 from its own phone, which stays signed in while [walk] runs. */
    private fun says(account: Pair<Long, String>, type: Int, text: String, remark: String? = null, walk: () -> Any?) = ChatWalk.client(account).use { phone ->
        phone.getOutputStream().write(frame(2, System.currentTimeMillis().toUkLong(2), account.first,
            MessagePack().write(mapOf("mt" to type, "msg" to text) + (remark?.let { mapOf("systemRemark" to it) } ?: emptyMap())), listOf(7)))
        // The frame written above goes to user 7 and carries "mt" and "msg", plus "systemRemark"
        // only when remark is given. walk runs inside use, so the socket stays open for the walk
        // and is closed afterwards, even if walk throws.
        walk()
    }

    @Test
    fun theDoorAccountsChatAddsACommunityThatThePropertyTabThenLists() {
        // the door-access service account (business type 112): its chat has the community entry at its foot
        val door = ChatWalk.account("13900000112")
        val known = CountDownLatch(1)
        UserCheckUtils.instance.saveUser(User().apply { id = door.first; nickName = "Door"; businessType = 112 }) { known.countDown() }
        // saveUser reports through its callback. The latch waits up to ten seconds so the door
        // user, with businessType 112, is stored before its message arrives.
        assertTrue(known.await(10, TimeUnit.SECONDS))
        // The message is type 9 with text "Door access"; that text is how the chat row is found.
        says(door, 9, "Door access") {
            val home = AppStart.run().last() as WorkHomeTabActivity
            val chat = conversation(home, door.first, "Door access")
            // Waits until the chat's toolbar has menus; single then requires exactly one menu, the
            // one tapped.
            val bar = until { chat.bottomToolBar!!.takeIf { it.bottomMenus.isNotEmpty() } }
            tap(bar, chat.getString(bar.bottomMenus.single().text))
            // AddCommunityActivity's start is read from the application's shadow.
            val add = open(until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }, AddCommunityActivity::class.java)

            add.bottomToolBar!!.btnActionListener!!.invoke()
            // Done with no name shows the input_name toast.
            assertEquals(add.getString(R.string.input_name), ShadowToast.getTextOfLatestToast())
            add.findViewById<View>(R.id.cell_community_name).performClick()
            enter(add, "Maple Court")
            add.bottomToolBar!!.btnActionListener!!.invoke()
            // Saving is awaited by waiting for the add screen to finish.
            until { add.isFinishing.takeIf { it } }

            HomeTabs.tap(home, AppId.PROPERTY_MANAGEMENT_PERSONNEL)
            idle()
            val tab = home.currentFragment() as PropertyCommunityListFragment
            // The property tab listing Maple Court shows the new community reached the server and
            // came back on the tab's load.
            until { tab.adapter.list.firstOrNull { it.communityName == "Maple Court" } }
        }
    }

    @Test
    fun anInvitationToAHouseOpensFromItsChatMessageWhereTheInvitedResidentJoins() {
        // The resident record the invitation points at; it has phone, house and community but no
        // name. Its id goes into the remark's ownerRegister.
        val invited = Backend.store.add("deviceservice/resident", JsonObject().apply {
            addProperty("phone", "13900000916"); addProperty("houseNumId", "9160"); addProperty("communityId", "9161")
        }).ci("id").text()
        val remark = JsonObject().apply {
            add("ownerRegister", JsonObject().apply { addProperty("id", invited) })
            // The auth screen's title joins the remark's communityName and fullNum with a space,
            // giving "Elm Yard B-916".
            add("houseNum", JsonObject().apply { addProperty("communityName", "Elm Yard"); addProperty("fullNum", "B-916") })
        }.toString()
        // the property's account invites user 7 (message 916: a family member's relation to confirm)
        val property = ChatWalk.account("13900000917")
        // The message is type 916, with the remark sent as systemRemark.
        says(property, 916, "Elm Yard", remark) {
            val chat = conversation(AppStart.run().last() as WorkHomeTabActivity, property.first, "Elm Yard")
            // The tapped text is the message's complete-personal-info action.
            tap(chat.b.baseRecyclerView, chat.getString(R.string.complete_personal_info_text))
            val auth = open(until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }, CommunityOwnerAuthActivity::class.java)
            assertEquals("Elm Yard B-916", auth.title.toString())

            // no name: Done refuses to join
            auth.bottomToolBar!!.btnActionListener!!.invoke()
            // Done with no name shows the input_name toast.
            assertEquals(auth.getString(R.string.input_name), ShadowToast.getTextOfLatestToast())
            auth.binding.cellResidentName.performClick()
            enter(auth, "Rui Zhao")
            auth.bottomToolBar!!.btnActionListener!!.invoke()
            until { auth.isFinishing.takeIf { it } }
            // Looked up by the invited record's id, the record now carries the entered name.
            assertEquals("Rui Zhao", Backend.store.find("deviceservice/resident", listOf(invited!!))!!.ci("ownerName").text())
            // the message now reads as completed
            until { ChatWalk.viewsOf(ChatWalk.laidOut(chat.b.baseRecyclerView)).any { (it as? TextView)?.text?.toString() == chat.getString(R.string.already_complete_personal_info_text) }.takeIf { it } }
        }
    }

    /** An app of [appId] named [name] that the server keeps on the workbench. */
    private fun onBench(appId: AppId, name: String) = Backend.store.add("commonservice/minimarket/app", JsonObject().apply {
        // appId is taken from the AppId entry; the app is placed in type 1, "Office".
        addProperty("appId", appId.appId); addProperty("name", name); addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
    })

    /** The workbench tab's row of the app [name], once listed. */
    private fun benchRow(home: WorkHomeTabActivity, name: String): View {
        // Selects the application tab and reads its MinAppAdapter.
        HomeTabs.tap(home, AppId.APPLICATION)
        val list = (home.currentFragment() as WorkbenchFragment).b.rvMinApps
        // indexOfFirst gives -1 until the app is listed, and takeIf turns that into null so until
        // keeps waiting.
        val at = until { (list.adapter as MinAppAdapter).list.indexOfFirst { it.name == name }.takeIf { it >= 0 } }
        // The list is laid out first so the holder at that position exists; !! fails if it still
        // does not.
        return ChatWalk.laidOut(list).findViewHolderForAdapterPosition(at)!!.itemView
    }

    @Test
    fun theSocialAppListsTheCommunitiesTheUserLivesInAndATapOpensOne() {
        // Three communities: user 7 is a type-3 resident of Cedar Row and Willow Bank, user 8 of
        // Aspen Hill.
        val ids = communities("Cedar Row", "Willow Bank", "Aspen Hill")
        // user 7 lives in two of them, user 8 in the third
        listOf("Cedar Row" to 7, "Willow Bank" to 7, "Aspen Hill" to 8).forEach { (name, user) ->
            Backend.store.add("deviceservice/resident", JsonObject().apply { addProperty("userId", user); addProperty("communityId", ids[name]); addProperty("residentType", 3) })
        }
        onBench(AppId.WORK_SOCIAL_ZALRATEC, "Neighbours")
        val home = AppStart.run().last() as WorkHomeTabActivity
        // The click goes to the row's rl_item_flex_container view, not to the row itself.
        benchRow(home, "Neighbours").findViewById<View>(com.pelnono.work.R.id.rl_item_flex_container).performClick()
        val list = open(until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }, CommunityListActivity::class.java)
        // Only user 7's two communities appear, in stored order; Aspen Hill must be absent.
        // Communities not made here are filtered out.
        assertEquals(listOf("Cedar Row", "Willow Bank"), until { list.adapter.list.map { it.communityName }.filter { it in ids.keys }.takeIf { it.isNotEmpty() } })

        tap(list.window.decorView, "Willow Bank")
        val houses = open(until { shadowOf(list).nextStartedActivity }, BaseHouseNumActivity::class.java)
        // Tapping a community opens the house list with that community's CommunityEntity under
        // "data".
        assertEquals(ids["Willow Bank"], (houses.intent.getSerializableExtra("data") as CommunityEntity).id)
    }

    @Test
    fun dataManageListsTheCommunitiesAndKeepsTheOneSwitchedTo() {
        val ids = communities("Larch Close", "Rowan Yard")
        onBench(AppId.PROPERTY_MANAGEMENT_PERSONNEL, "Estate")
        val home = AppStart.run().last() as WorkHomeTabActivity
        /** The data-manage screen, opened from the property app's actions, once it lists the communities; the names checked. */
        fun dataManage(): Pair<SwitchDataManageCommunityActivity, List<String?>> {
            // The item_action view opens the app's action popup.
            benchRow(home, "Estate").findViewById<View>(com.pelnono.work.R.id.item_action).performClick()
            val sheet = ChatWalk.laidOut(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus))
            @Suppress("UNCHECKED_CAST")
            val actions = (sheet.adapter as BaseNormalAdapter<BottomActionItemModel>).list
            // The action whose index equals DATA_MANAGE's code is found by adapter position. If it
            // is absent, indexOfFirst gives -1, the holder is null and !! fails.
            sheet.findViewHolderForAdapterPosition(actions.indexOfFirst { it.index == WorkActionType.DATA_MANAGE.code() })!!.itemView.performClick()
            val manage = open(until { shadowOf(home).nextStartedActivity }, SwitchDataManageCommunityActivity::class.java)
            // Waits until both seeded names are listed.
            until { manage.adapter.list.map { it.communityName }.takeIf { it.containsAll(ids.keys) } }
            val rows = ChatWalk.laidOut(manage.findViewById<RecyclerView>(R.id.baseRecyclerView))
            // Each checked CheckBox's name comes from tv_community_name under the box's parent, so
            // a box and its name must share a parent.
            return manage to ChatWalk.viewsOf(rows).filterIsInstance<CheckBox>().filter { it.isChecked }
                .map { (it.parent as View).findViewById<TextView>(R.id.tv_community_name).text.toString() }.toList()
        }
        val (manage, none) = dataManage()
        // Nothing is checked on the first open.
        assertEquals(emptyList<String>(), none)
        tap(manage.window.decorView, "Rowan Yard")
        // Tapping the row sets the adapter's checkedId to that community's id.
        assertEquals(ids["Rowan Yard"], manage.adapter.checkedId)
        manage.finish()
        // The screen is finished and the second dataManage call opens a new one, so the kept
        // choice must outlive the screen.
        idle()
        // opened again, it shows the community switched to
        assertEquals(listOf("Rowan Yard"), dataManage().second)
    }

    @Test
    fun aDoorPasswordNoticeOpensTheOwnersKeysWhereADoorOpensFromAfar() {
        val owner = Backend.store.add("deviceservice/resident", JsonObject().apply {
            // User 7 is a type-3 resident of house 9390; owner is that record's id.
            addProperty("userId", 7); addProperty("houseNumId", "9390"); addProperty("communityId", "9391"); addProperty("residentType", 3)
        }).ci("id").text()
        // psw is kept because its passWord is read again below after the change.
        val psw = Backend.store.add("deviceservice/ownercontroller/passwordcode", JsonObject().apply {
            addProperty("userId", 7); addProperty("ownerId", owner); addProperty("communityId", "9391"); addProperty("houseNumId", "9390")
            addProperty("communityName", "Fir Court"); addProperty("fullNum", "C-939"); addProperty("passWord", "482910"); addProperty("code", "QR-939-7")
        })
        // Two entrance guards are given to the owner; their names are what the key list shows.
        listOf("North gate" to "93901", "Garage door" to "93902").forEach { (name, guard) ->
            Backend.store.add("deviceservice/entranceguard/ownerkey", JsonObject().apply {
                addProperty("ownerId", owner); addProperty("entranceGuardId", guard); addProperty("entranceGuardName", name)
            })
        }
        val remark = JsonObject().apply {
            // The remark carries the community, the full house number and the password.
            add("houseNum", JsonObject().apply { addProperty("communityName", "Fir Court"); addProperty("fullNum", "C-939") }); addProperty("passWord", "482910")
        }.toString()
        // the property's account tells user 7 its door password (message 939)
        val property = ChatWalk.account("13900000939")
        // The message is type 939, with the remark sent as systemRemark.
        says(property, 939, "Fir Court", remark) {
            val chat = conversation(AppStart.run().last() as WorkHomeTabActivity, property.first, "Fir Court")
            // The tapped text is built from the remark's communityName, fullNum and passWord and
            // must match as a whole.
            tap(chat.b.baseRecyclerView, "你在Fir CourtC-939的密码为482910")
            val keys = open(until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }, CommunityKeyCaseActivity::class.java)
            val case = keys.supportFragmentManager.fragments.filterIsInstance<CommunityKeyCaseFragment>().single()
            // The key fragment lists both guards, in stored order.
            assertEquals(listOf("North gate", "Garage door"), until { case.adapter.list.map { it.entranceGuardName }.takeIf { it.isNotEmpty() } })
            // shown reads the text of the fragment's TextView with the given id.
            val shown = { id: Int -> case.requireView().findViewById<TextView>(id).text.toString() }
            // The house line joins community and full number with a space; code and password go
            // through their format strings.
            assertEquals(listOf("Fir Court C-939", keys.getString(R.string.door_code_format, "QR-939-7"), keys.getString(R.string.door_password_format, "482910")),
                listOf(R.id.tv_key_case_house, R.id.tv_key_case_code, R.id.tv_key_case_password).map(shown))

            tap(case.requireView(), "Garage door")
            // Tapping Garage door must add a remote-open record for guard 93902.
            until { Backend.store.list("device/device/remoteopen").firstOrNull { it.ci("entranceGuardId").text() == "93902" } }
            // a new password: the server's, shown in place of the old
            tap(case.requireView(), keys.getString(R.string.change_door_password))
            // psw is read again, so this relies on the store changing that same object to a
            // password other than 482910.
            val changed = until { psw.ci("passWord").text()?.takeIf { it != "482910" } }
            // The password line then shows the changed value through door_password_format.
            assertEquals(keys.getString(R.string.door_password_format, changed), until { shown(R.id.tv_key_case_password).takeIf { changed in it } })
        }
    }

    @Test
    fun aRefusedRegistrationOpensFromItsMessageAndIsSentAgain() {
        // user 7's registration with a house, which the property refused: no name given
        val refused = Backend.store.add("deviceservice/ownercontroller", JsonObject().apply {
            // The record has creator 7 but no ownerName; applyStatus is 2.
            addProperty("creator", 7); addProperty("phone", "13900009260"); addProperty("houseNumId", "9260"); addProperty("communityId", "9261")
            addProperty("residentType", 3); addProperty("applyStatus", 2)
        })
        val remark = JsonObject().apply {
            // ownerRegister copies the refused record's stored id element and its applyStatus.
            add("ownerRegister", JsonObject().apply { add("id", refused.ci("id")); addProperty("applyStatus", 2) })
            add("houseNum", JsonObject().apply { addProperty("communityName", "Yew Square"); addProperty("fullNum", "D-926") })
        }.toString()
        // the property's account tells user 7 (message 926)
        val property = ChatWalk.account("13900000926")
        // The message is type 926, with the remark sent as systemRemark.
        says(property, 926, "Yew Square", remark) {
            val chat = conversation(AppStart.run().last() as WorkHomeTabActivity, property.first, "Yew Square")
            tap(chat.b.baseRecyclerView, chat.getString(R.string.re_apply_to_join_tip))
            val started = until { shadowOf(chat).nextStartedActivityForResult }
            // The re-apply tip must start the registration form for a result with
            // CommunityOwnerRegActivity.REQUEST_CODE.
            assertEquals(CommunityOwnerRegActivity.REQUEST_CODE, started.requestCode)
            val reg = open(started.intent, CommunityOwnerRegActivity::class.java)
            // Waits until the form shows the refused registration's phone in its phone cell.
            assertEquals("13900009260", until { reg.binding.cellResidentPhone.getStyleText()?.toString()?.takeIf { it.isNotEmpty() } })

            // no name: Done refuses to send it
            reg.bottomToolBar!!.btnActionListener!!.invoke()
            // Done with no name shows the input_name toast and leaves the form open.
            assertEquals(reg.getString(R.string.input_name), ShadowToast.getTextOfLatestToast())
            assertFalse(reg.isFinishing)
            reg.binding.cellResidentName.performClick()
            enter(reg, "Mei Lin")
            reg.bottomToolBar!!.btnActionListener!!.invoke()
            until { reg.isFinishing.takeIf { it } }
            // The form finishes with RESULT_OK.
            assertEquals(Activity.RESULT_OK, shadowOf(reg).resultCode)
            val sent = Backend.store.list("deviceservice/ownercontroller").single { it.ci("ownerName").text() == "Mei Lin" }
            // Exactly one ownercontroller record carries the name; single fails on none or more.
            // That record keeps the refused one's phone, house, community and type "3".
            assertEquals(listOf("13900009260", "9260", "9261", "3"), listOf("phone", "houseNumId", "communityId", "residentType").map { sent.ci(it).text() })
        }
    }

    /**
     * The house list of a new [community] (made after [others]), opened from the property tab, with its house
     * "Room 101"; then that house's id and the tab's community names as shown once all are listed.
     */
    private fun roomOneOhOne(community: String = "Elm Yard", vararg others: String): Triple<BaseHouseNumActivity, String?, List<String?>> {
        // others are made before community; by default only Elm Yard is made.
        val ids = communities(*others, community)
        // The house record for Room 101 in the chosen community; house is its id as text.
        val house = Backend.store.add("deviceservice/housenum", JsonObject().apply {
            addProperty("num", "Room 101"); addProperty("communityId", ids[community])
        }).ci("id").text()
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.PROPERTY_MANAGEMENT_PERSONNEL)
        idle()
        val tab = home.currentFragment() as PropertyCommunityListFragment
        // Waits until the tab lists every community made here; shown may also hold names from
        // other records.
        val shown = until { tab.adapter.list.map { it.communityName }.takeIf { it.containsAll(ids.keys) } }
        tap(tab.requireView(), community)
        // The house list must be what the community tap started from home.
        return Triple(open(shadowOf(home).nextStartedActivity, BaseHouseNumActivity::class.java), house, shown)
    }

    @Test
    fun aHousesEditEntryOpensTheNameEditorTitledEdit() {
        val (houses, _) = roomOneOhOne()
        val row = ChatWalk.viewsOf(ChatWalk.laidOut(houses.window.decorView)).first { (it as? TextView)?.text?.toString() == "Room 101" }
        // Starting at the label's parent, climbs to the first ancestor whose subtree holds
        // iv_house_num_more, the row's more button. firstNotNullOf throws if none has it.
        generateSequence(row.parent as View) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.iv_house_num_more) }.performClick()
        idle()
        // The popup's edit item reads update_format_text filled with the house name.
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, houses.getString(R.string.update_format_text, "Room 101"))
        val editor = shadowOf(houses).nextStartedActivityForResult.intent
        // The editor intent carries an EditTextFilter under "data" whose title is that same text.
        assertEquals(houses.getString(R.string.update_format_text, "Room 101"), editor.getParcelableExtra<EditTextFilter>("data")!!.title)
    }

    @Test
    fun contactsPickedForAHouseAreAddedAsItsResidents() {
        val (houses, house) = roomOneOhOne()
        tap(houses.window.decorView, "Room 101")
        val residents = open(shadowOf(houses).nextStartedActivity, PropertyOwnerManagerActivity::class.java)
        tap(residents.bottomToolBar!!, residents.getString(R.string.add_owner))
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, residents.getString(R.string.add_contacts))
        val pick = shadowOf(residents).nextStartedActivityForResult
        // Contacts are picked with request code 87; the result below is returned on the same
        // intent.
        assertEquals(87, pick.requestCode)
        val picked = arrayListOf(ContactEntity().apply { userId = 31; name = "Ann Lee"; mobile = "13900000031" })
        // The picked contacts come back as an ArrayList of ContactEntity under "data".
        shadowOf(residents).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("data", picked))
        // the batch the screen sends (deviceservice/resident/addBatchByEstate) holds the picked contact
        val saved = until { Backend.store.all().firstOrNull { it.ci("ownerName").text() == "Ann Lee" } }
        // The saved record takes the contact's mobile as phone and the house id, with registerType
        // "2".
        assertEquals(listOf("13900000031", house, "2"), listOf("phone", "houseNumId", "registerType").map { saved.ci(it).text() })
    }
}
