package com.pelnono.work.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import app.chat.util.WorkActionType
import com.google.gson.JsonObject
import com.pelnono.componet_zalratec.activity.ChooseManageBuildingActivity
import com.pelnono.componet_zalratec.activity.ChooseManageCommunityActivity
import com.pelnono.imbase.internal_line.ui.ChooseInternalLineActivity
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.work.model.entity.PersonnelsBean
import com.pelnono.work.ui.activity.EnterpriseSelectHybridActivity
import com.pelnono.work.auth.activity.InternalLineManageScopeActivity
import com.pelnono.work.auth.activity.PropertyAddOrSetMemberAuthActivity
import com.pelnono.work.auth.activity.PropertyManageScopeActivity
import com.pelnono.work.auth.activity.PropertyPermissionManageActivity
import com.google.gson.JsonArray
import com.pelnono.agreement.ui.AgreementActivity
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.componet_zalratec.activity.WorkOrderCommunityActivity
import com.pelnono.device.activity.ChargePileListActivity
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity
import com.pelnono.imdb.model.MUTI_TYPE
import com.pelnono.template.ui.CommonDetailActivity
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.external.ui.ExternalListActivity
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.UniMiniApp
import com.pelnono.work.ui.activity.EnterpriseManageActivity
import com.pelnono.work.ui.activity.WorkBenchAppManageActivity
import com.pelnono.work.ui.activity.WorkbenchFragment
import io.dcloud.feature.sdk.DCUniMPSDK
import java.util.concurrent.Executors
import com.pelnono.work.ui.adapter.MinAppAdapter
import com.pelnono.work.utils.BusinessUtil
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
import server.ChatLogApps
import server.ci
import server.same
import server.text
import start.AppStart
import start.HomeTabs
import start.StartHomeTest
import java.time.Duration

/** The workbench tab, walked from the home: its apps from the server, their entries, adding an app from the market and removing one, the work orders, an app kept in the chat log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class WorkbenchWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }

        const val MARKET = "commonservice/minimarket"
        /**
         * The workbench's store key sits under the market's. clearApp removes both lists, and the
         * app types, after every test.
         */
        const val WORKBENCH = "$MARKET/app"
        const val ORDERS = "deviceservice/workorder"
    }

    @Before
    fun signIn() {
        // Seeds three apps of type 1 in this order. The first test expects exactly this order on
        // the workbench.
        for ((appId, name) in listOf(AppId.WORK_NET_DISK to "Drive", AppId.EXTERNAL_CONTACTS to "Customers", AppId.WORK_INNER to "Internal line")) {
            Backend.store.add(WORKBENCH, JsonObject().apply {
                addProperty("appId", appId.appId); addProperty("name", name); addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
            })
        }
        // Acme's staff: two colleagues, known to the user service by their names
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme().apply {
            // The bean's id and userId are both the user id that colleague(name) returns.
            // this.name is required because the loop variable is also called name.
            for (name in colleagues.keys) enterpriseInfo.personnels.add(PersonnelsBean().apply { id = colleague(name); userId = id; this.name = name; status = 2 })
        })
    }

    /** The colleagues' names with their numbers. */
    private val colleagues = mapOf("Mira Stone" to "13900007901", "Noel Park" to "13900007902")

    /** The user id of the colleague named [name], signed up with the stand-in. */
    private fun colleague(name: String) = ChatWalk.account(colleagues.getValue(name)).first.also {
        Backend.store.find("account", listOf(it.toString()))!!.addProperty("nickname", name)
    }

    @After
    fun clearApp() {
        // Besides the three seeded apps, this removes every market app and app type and every
        // record collected in added.
        Backend.store.remove(Backend.store.list(WORKBENCH) + Backend.store.list(MARKET) + Backend.store.list("$MARKET/apptype") + added)
        BusinessUtil.instance.setEnterpriseTable(null)
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /**
     * A do-while, so the looper is idled at least once even when the condition already holds.
     * Called with no condition it runs the full ten seconds.
     */
    private fun settle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 10_000
        // idleFor advances the looper clock by 600 ms, so delayed posts fire too. The 20 ms sleep
        // gives other threads time to post back.
        do { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); Thread.sleep(20) } while (!until() && System.currentTimeMillis() < end)
    }

    /**
     * A RecyclerView that was never measured and laid out binds no rows, so
     * findViewHolderForAdapterPosition would return null. A fixed 480 by 2400 size gives it room
     * to bind the rows.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2400)
    }

    /** The home with the workbench tab tapped, and the workbench once it lists the server's apps. */
    private fun workbench(): Pair<WorkHomeTabActivity, WorkbenchFragment> {
        HomeTabs.keep()
        // The last activity AppStart.run returns is taken as the home; the cast fails if it is
        // anything else.
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.APPLICATION)
        val bench = home.currentFragment() as WorkbenchFragment
        // Returns once at least one app is listed. Tests that add an app of their own wait again
        // for that app.
        settle { apps(bench).isNotEmpty() }
        return home to bench
    }

    /**
     * Only BODY rows count; rows of any other type are dropped, and names keep the adapter's
     * order.
     */
    private fun apps(bench: WorkbenchFragment) = (bench.b.rvMinApps.adapter as MinAppAdapter).list.filter { it.mutiType == MUTI_TYPE.BODY }.map { it.name }

    /** The workbench row of the app named [name]. */
    private fun row(bench: WorkbenchFragment, name: String): View {
        val list = bench.b.rvMinApps.laidOut()
        // The index counts rows of every type, which matches adapter positions. A missing name
        // gives -1, so no holder is found and `!!` fails.
        return list.findViewHolderForAdapterPosition((list.adapter as MinAppAdapter).list.indexOfFirst { it.name == name })!!.itemView
    }

    @Test
    fun theServersAppsAreListedAndTheirEntriesOpenTheirScreens() {
        val (home, bench) = workbench()
        assertEquals(listOf("Drive", "Customers", "Internal line"), apps(bench))
        assertTrue(bench.view!!.findViewById<View>(com.pelnono.base.R.id.baseEmptyView).visibility != View.VISIBLE)

        for ((name, screen) in listOf("Customers" to ExternalListActivity::class.java, "Internal line" to InternalLineListActivity::class.java)) {
            // Each row is tapped on its flex container; Drive is never tapped.
            row(bench, name).findViewById<View>(R.id.rl_item_flex_container).performClick()
            settle { shadowOf(home).peekNextStartedActivity() != null }
            // The app name is the assertion message, so a failure shows which row opened the wrong
            // screen.
            assertEquals(name, screen.name, shadowOf(home).nextStartedActivity?.component?.className)
        }
    }

    /** Taps the workbench toolbar's entry showing [icon]. */
    private fun tapToolbar(bench: WorkbenchFragment, icon: Int) {
        // The entries are laid out first so their children exist. single fails unless exactly one
        // entry's icon text equals the icon string.
        val right = bench.toolbar!!.b!!.g!!.laidOut()
        (0 until right.childCount).map { right.getChildAt(it) }
            .single { it.findViewById<TextView>(com.pelnono.base.R.id.right_head_iv).text == bench.getString(icon) }.performClick()
    }

    @Test
    fun theSettingsEntryManagesTheAppsThatHaveRights() {
        val (home, bench) = workbench()
        tapToolbar(bench, R.string.iconfont_settings)
        val manage = Robolectric.buildActivity(WorkBenchAppManageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The first row carries the workbench string. Drive, seeded in signIn, must not be listed.
        assertEquals(listOf(bench.getString(R.string.workbench), "Customers", "Internal line"), manage.mAdapter.list.map { it.name })
    }

    /** The add page's applications of the type "Tools", opened from the workbench toolbar; gives the page and its "Notes" row's add/remove hint. */
    private fun market(home: WorkHomeTabActivity, bench: WorkbenchFragment): Pair<CommonDetailActivity, TextView> {
        Thread.sleep(600)  // past the single-click guard of the tap before
        // Returns only once no started intent is queued, so the nextStartedActivity read after the
        // tap below belongs to that tap.
        settle { shadowOf(home).peekNextStartedActivity() == null }
        tapToolbar(bench, R.string.iconfont_add_application)
        val types = Robolectric.buildActivity(CommonDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val typeRows = types.findViewById<RecyclerView>(com.pelnono.lib_template.R.id.rv_common_detail)
        settle { (typeRows.adapter?.itemCount ?: 0) > 0 }
        // Taps the type row whose extra is "Tools". The `!!` fails if no such row is bound.
        typeRows.laidOut().findViewHolderForAdapterPosition(types.viewModel.items.indexOfFirst { it.extra.get() == "Tools" })!!.itemView.performClick()

        // The market page's intent is read from the application's shadow rather than the type
        // page's.
        val market = Robolectric.buildActivity(CommonDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val marketRows = market.findViewById<RecyclerView>(com.pelnono.lib_template.R.id.rv_common_detail)
        settle { (marketRows.adapter?.itemCount ?: 0) > 0 }
        // Row 0 is assumed to be Notes, the only market app of type Tools that these tests add.
        return market to marketRows.laidOut().findViewHolderForAdapterPosition(0)!!.itemView.findViewById(com.pelnono.lib_template.R.id.tv_template_item_hint)
    }

    @Test
    fun anAppAddedFromTheMarketStaysAddedUntilRemoved() {
        // The store gives the type an id, which the market app below uses as its appTypeId.
        val type = Backend.store.add("$MARKET/apptype", JsonObject().apply { addProperty("name", "Tools") })
        Backend.store.add(MARKET, JsonObject().apply {
            addProperty("appId", "notes"); addProperty("name", "Notes"); add("appTypeId", type.get("id")); addProperty("appTypeName", "Tools")
            addProperty("protocolAddress", Backend.url + "notes/agreement.html")
        })
        val (home, bench) = workbench()
        val (market, add) = market(home, bench)
        // Before adding, the hint shows the add label. After adding, it must show the remove
        // label.
        assertEquals("添加", add.text.toString())
        add.performClick()

        val toAgreement = shadowOf(market).nextStartedActivityForResult
        // The agreement must be started with request code 10000.
        assertEquals(10000, toAgreement.requestCode)
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java, toAgreement.intent).setup().get()
        agreement.b.btnAgree.performClick()
        settle { agreement.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).resultCode)
        // The agreement's result is passed back with the agreement's own intent as the request
        // intent. If no result intent was set, an empty Intent is passed.
        shadowOf(market).receiveResult(toAgreement.intent, Activity.RESULT_OK, shadowOf(agreement).resultIntent ?: Intent())

        // The store must hold exactly one Notes app after the agreement.
        assertEquals(listOf("Notes"), Backend.store.list(WORKBENCH).map { it.get("name").asString }.filter { it == "Notes" })
        settle { "Notes" in apps(bench) }
        // The count guards against Notes being added twice; the message prints the whole list.
        assertEquals(apps(bench).toString(), 1, apps(bench).count { it == "Notes" })

        // reopened, the add page shows it added; removing it there takes it off the workbench, and the page offers it again
        val remove = market(home, bench).second
        // The second market pass reuses the helper, which first waits out the click guard again.
        assertEquals("移除", remove.text.toString())
        remove.performClick()
        settle { "Notes" !in apps(bench) }
        // Removal must delete the app from the store as well as from the screen.
        assertEquals(emptyList<String>(), Backend.store.list(WORKBENCH).map { it.get("name").asString }.filter { it == "Notes" })
        assertTrue(apps(bench).toString(), "Notes" !in apps(bench))
        // A third pass must show the add label again.
        assertEquals("添加", market(home, bench).second.text.toString())
    }

    @Test
    fun aMiniAppAskingForTheEnterpriseOpensItsScreen() {
        Backend.store.add(WORKBENCH, JsonObject().apply {
            // Marked as a mini app at version 1, matching the version of the package stored below.
            addProperty("appId", "__UNI__D3499C2"); addProperty("name", "Visitors"); addProperty("mini", true); addProperty("version", "1")
            addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
        })
        // the mini program installed on this phone earlier (its released package)
        Executors.newSingleThreadExecutor().submit { EnterpriseDb.instance().uniMiniAppDao().insert(UniMiniApp("__UNI__D3499C2", "1", "visitors.wgt")) }.get()
        // The workbench is opened only after the package record is written on another thread and
        // the write has finished.
        val (home, bench) = workbench()
        // the SDK is one per process: a callback an earlier test's workbench registered is cleared first
        val eventCallBack = DCUniMPSDK::class.java.getDeclaredField("eventCallBack").apply { isAccessible = true }
        // The field is cleared so the wait below can only be satisfied by a callback this test's
        // tap registers.
        eventCallBack.set(DCUniMPSDK.getInstance(), null)
        row(bench, "Visitors").findViewById<View>(R.id.rl_item_flex_container).performClick()
        // Polls until the tap has registered a new callback on the SDK singleton.
        settle { eventCallBack.get(DCUniMPSDK.getInstance()) != null }

        // the mini program sends its event 2 (the enterprise's info)
        (eventCallBack.get(DCUniMPSDK.getInstance()) as DCUniMPSDK.OnUniMPEventCallBack)
            .onUniMPEventReceive("msg", mapOf("action" to 2), null)
        // Sending action 2 must start the enterprise manage screen from the home.
        assertEquals(EnterpriseManageActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    /** The action sheet shown last: its entries' actions; the entry of [action] tapped, else the sheet closed. */
    private fun sheet(action: WorkActionType? = null): List<Int> {
        // Reads the popup shown most recently on the application's shadow.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView.findViewById<RecyclerView>(com.pelnono.base.R.id.rlv_pop_menus).laidOut()
        @Suppress("UNCHECKED_CAST")
        val actions = (list.adapter as BaseNormalAdapter<BottomActionItemModel>).list.map { it.index }
        // indexOf gives -1 for an action the sheet does not offer. No row is then bound and `!!`
        // fails the test.
        if (action == null) popup.dismiss() else list.findViewHolderForAdapterPosition(actions.indexOf(action.code))!!.itemView.performClick()
        // Returns the codes in sheet order, so callers also check the order.
        return actions
    }

    @Test
    fun anAppRemovedThroughItsActionsLeavesTheWorkbench() {
        val (_, bench) = workbench()
        row(bench, "Customers").findViewById<View>(R.id.item_action).performClick()
        sheet(WorkActionType.DELETE_APPLY)

        // The list keeps its order after the removal, on screen and in the store.
        settle { "Customers" !in apps(bench) }
        assertEquals(listOf("Drive", "Internal line"), apps(bench))
        // The store must lose the app too, not only the screen.
        assertEquals(listOf("Drive", "Internal line"), Backend.store.list(WORKBENCH).map { it.get("name").asString })
    }

    /** The stand-in's records a test adds, taken away after it. */
    private val added = ArrayList<JsonObject>()

    /** The screen [caller] started for a result, opened with its intent parcelled as a device hands it over. */
    private fun <A : Activity> follow(caller: Activity, type: Class<A>): A {
        val started = shadowOf(caller).nextStartedActivityForResult
        // Fails unless the next started activity is of the given type.
        assertEquals(type.name, started.intent.component?.className)
        // Idles once after setup so work the screen posts at start has run.
        return Robolectric.buildActivity(type, ChatWalk.parcelled(started.intent)).setup().get().also { idle() }
    }

    /** [child]'s result handed back to [parent], parcelled as a device hands it over. */
    private fun answer(parent: Activity, child: Activity) {
        // The child's own intent serves as the request intent. A null result intent is passed as
        // null rather than replaced.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent?.let(ChatWalk::parcelled))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Taps the row of [list] showing [text] once it is listed. */
    private fun tapRow(list: RecyclerView, text: String) {
        // takeIf turns false into null, so until keeps polling while no view in the laid-out list
        // shows the text.
        ChatWalk.until { ChatWalk.viewsOf(list.laidOut()).any { (it as? TextView)?.text?.toString() == text }.takeIf { it } }
        ChatWalk.rowShowing(list, text).performClick()
        idle()
    }

    /** [screen]'s Done, its result handed back to the screen that started it. */
    private fun done(caller: Activity, screen: BaseActivity) {
        // Calls the Done listener directly; `!!` fails if the screen has no bottom toolbar or no
        // listener.
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        answer(caller, screen)
        idle()
    }

    /**
     * The workbench settings' rights of the app named [app], whose add entry opens the member screen; the colleague
     * [member] picked in the member picker; its scope row tapped: the rights list, the member screen and the scope screen it opens.
     */
    private fun <A : Activity> scopeOf(app: String, member: String, scope: Class<A>): Triple<PropertyPermissionManageActivity, PropertyAddOrSetMemberAuthActivity, A> {
        val (home, bench) = workbench()
        tapToolbar(bench, R.string.iconfont_settings)
        // The manage screen's intent is parcelled before use, as a device would hand it over.
        val manage = Robolectric.buildActivity(WorkBenchAppManageActivity::class.java, ChatWalk.parcelled(shadowOf(home).nextStartedActivity)).setup().get()
        // A rights row reads the app's name followed by the permission-manager string.
        tapRow(manage.mRlvView, app + manage.getString(R.string.permission_manager_text))
        val rights = Robolectric.buildActivity(PropertyPermissionManageActivity::class.java, ChatWalk.parcelled(shadowOf(manage).nextStartedActivity)).setup().get()
        // Simulates tapping the add-member menu entry by calling the toolbar's item listener with
        // a fresh view at position 0.
        rights.bottomToolBar!!.itemClickListener!!.invoke(View(rights), BottomMenuEntity(R.string.iconfont_add_member, R.string.add_member), 0)
        val screen = follow(rights, PropertyAddOrSetMemberAuthActivity::class.java)
        // The row with value 1 is the one that opens the member picker.
        screen.permissionAdapter.itemClickListener!!.invoke(View(screen), screen.permissionAdapter.list.first { it.value == 1 }, 0)
        val picker = follow(screen, EnterpriseSelectHybridActivity::class.java)
        tapRow(picker.findViewById(com.pelnono.base.R.id.baseRecyclerView), member)
        done(screen, picker)
        // Waits until the value-1 row shows the picked colleague's name before moving on.
        ChatWalk.until { screen.permissionAdapter.list.first { it.value == 1 }.styleTextDefault.takeIf { it == member } }
        // The row with value 2 opens the scope screen; single fails if more than one row has that
        // value.
        screen.permissionAdapter.itemClickListener!!.invoke(View(screen), screen.permissionAdapter.list.single { it.value == 2 }, 0)
        return Triple(rights, screen, follow(screen, scope))
    }

    /**
     * The member screen's Done, its result handed back to the rights list, which then lists [member]: the permission
     * the stand-in keeps for [member], as its scope keys (id and type).
     */
    private fun savedScope(rights: PropertyPermissionManageActivity, screen: PropertyAddOrSetMemberAuthActivity, member: String): List<Pair<String?, String?>> {
        // Resolves the colleague's user id again and compares it with the stored record as text.
        val id = colleague(member).toString()
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        // Polls the store until a permission record for that user exists, then keeps it in added
        // so clearApp removes it.
        val record = ChatWalk.until { Backend.store.list("enterprise/apppermission").firstOrNull { same(it.ci("userId").text(), id) } }.also { added += it }
        // The saved record's appPermissionScope must be "1".
        assertEquals("1", record.ci("appPermissionScope").text())
        ChatWalk.until { screen.isFinishing.takeIf { it } }
        answer(rights, screen)
        // Waits until the rights list shows the member, then taps that row.
        tapRow(rights.b.baseRecyclerView, member)
        // The cast fails if appPermissionScopePkList is not an array; each key becomes an id and
        // type pair, in stored order.
        return (record.ci("appPermissionScopePkList") as JsonArray).map { (it as JsonObject).let { k -> k.ci("id").text() to k.ci("appPermissionScopePkType").text() } }
    }

    @Test
    fun aPropertyManagersScopeIsSetToACommunityAndOneOfItsBuildings() {
        added += Backend.store.add(WORKBENCH, JsonObject().apply {
            addProperty("appId", AppId.PROPERTY_MANAGEMENT_PERSONNEL.appId); addProperty("name", "Property"); addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
        })
        // Two communities are stored, but only Willow Court is picked. Aspen Yard makes sure the
        // pick is by name.
        val willow = Backend.store.add("deviceservice/community", JsonObject().apply { addProperty("communityName", "Willow Court") }).also { added += it }
        added += Backend.store.add("deviceservice/community", JsonObject().apply { addProperty("communityName", "Aspen Yard") })
        // Both blocks belong to Willow Court; .last() keeps Block 2, the one picked below.
        val block = listOf("Block 1", "Block 2").map { num ->
            Backend.store.add("deviceservice/housenum", JsonObject().apply { addProperty("num", num); add("communityId", willow.ci("id")) }).also { added += it }
        }.last()
        // a room of Block 2: a house number below the buildings
        added += Backend.store.add("deviceservice/housenum", JsonObject().apply { addProperty("num", "Room 201"); add("communityId", willow.ci("id")); add("parentId", block.ci("id")) })

        val (rights, screen, scope) = scopeOf("Property", "Mira Stone", PropertyManageScopeActivity::class.java)
        scope.b.communityScopeRow.performClick()
        val communities = follow(scope, ChooseManageCommunityActivity::class.java)
        tapRow(communities.b.baseRecyclerView, "Willow Court")
        val buildings = follow(communities, ChooseManageBuildingActivity::class.java)
        // Only the two blocks are expected, not Room 201, which has a parentId.
        assertEquals(listOf("Block 1", "Block 2"), ChatWalk.until { buildings.adapter.list.map { it.num }.takeIf { it.isNotEmpty() } })
        tapRow(buildings.b.baseRecyclerView, "Block 2")
        // Results go back innermost first: buildings to communities, communities to scope, then
        // scope to the member screen. Each screen's result feeds its caller.
        done(communities, buildings)
        done(scope, communities)
        answer(screen, scope)

        // Expected: the community id with type "101" and the Block 2 id with type "105", in that
        // order.
        assertEquals(listOf(willow.ci("id").text() to "101", block.ci("id").text() to "105"), savedScope(rights, screen, "Mira Stone"))
    }

    @Test
    fun anInternalLineManagersScopeIsSetToOneLine() {
        // Both lines list user 7 as a member with different short numbers; only Reception is
        // picked.
        val reception = Backend.store.add("im/internalline", JsonObject().apply {
            addProperty("name", "Reception")
            add("members", JsonArray().apply { add(JsonObject().apply { addProperty("userId", 7); addProperty("shortNumb", "861") }) })
        }).also { added += it }
        added += Backend.store.add("im/internalline", JsonObject().apply {
            addProperty("name", "Loading bay")
            add("members", JsonArray().apply { add(JsonObject().apply { addProperty("userId", 7); addProperty("shortNumb", "871") }) })
        })

        val (rights, screen, scope) = scopeOf("Internal line", "Noel Park", InternalLineManageScopeActivity::class.java)
        scope.b.specifiedScopeRow.performClick()
        val chooser = follow(scope, ChooseInternalLineActivity::class.java)
        tapRow(chooser.b.baseRecyclerView, "Reception")
        done(scope, chooser)
        answer(screen, scope)

        // Expected: a single key, the Reception id with type "301".
        assertEquals(listOf(reception.ci("id").text() to "301"), savedScope(rights, screen, "Noel Park"))
    }

    @Test
    fun theWorkOrderAppListsTheCommunitiesWorkOrders() {
        added += Backend.store.add(WORKBENCH, JsonObject().apply {
            // This app's appId comes from ENTERPRISE_WORK_ORDER.key rather than an appId property.
            addProperty("appId", AppId.ENTERPRISE_WORK_ORDER.key); addProperty("name", "Repairs desk"); addProperty("appTypeId", 2); addProperty("appTypeName", "Property")
        })
        val titles = listOf("Lift stuck at block 4", "Gate 9 lamp out")
        for (title in titles) added += Backend.store.add(ORDERS, JsonObject().apply { addProperty("title", title); addProperty("communityName", "Elm Court") })
        val (home, bench) = workbench()
        // The workbench may list its other apps before this one, so the test waits for this app by
        // name.
        settle { "Repairs desk" in apps(bench) }
        row(bench, "Repairs desk").findViewById<View>(R.id.rl_item_flex_container).performClick()
        settle { shadowOf(home).peekNextStartedActivity() != null }

        val orders = Robolectric.buildActivity(WorkOrderCommunityActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // Waits until both titles are listed; orders not stored by this test are ignored.
        settle { orders.adapter.list.count { it.title in titles } == 2 }
        // The two titles must appear in the order they were stored.
        assertEquals(titles, orders.adapter.list.map { it.title }.filter { it in titles })
        // The orders screen takes its title from the app's workbench name.
        assertEquals("Repairs desk", orders.title.toString())
    }

    @Test
    fun anAppsSheetOffersWhatActsAndTheAppMovedToTheChatLogOpensFromItsRowTillRemoved() {
        // mini is true only for the appId with the "__UNI__" prefix, so Visitors desk is the mini
        // app and Chargers is not.
        for ((appId, name) in listOf(AppId.CHARGE_PILE_WORK.key to "Chargers", "__UNI__837945D" to "Visitors desk")) added += Backend.store.add(WORKBENCH, JsonObject().apply {
            addProperty("appId", appId); addProperty("name", name); addProperty("appTypeId", 2); addProperty("appTypeName", "Devices"); addProperty("mini", appId.startsWith("__UNI__"))
        })
        // added is empty when each test starts, so its first record is the Chargers app.
        val chargers = added.first().ci("id").text()
        // Counts chat-log records whose applicationId is the Chargers app's id.
        fun kept() = Backend.store.list(ChatLogApps.FAMILY).count { same(it.ci("applicationId").text(), chargers) }
        val (home, bench) = workbench()
        settle { apps(bench).containsAll(listOf("Chargers", "Visitors desk")) }

        // the owner may manage the mini app whose management page opens, not the built-in app; either may be moved
        row(bench, "Visitors desk").findViewById<View>(R.id.item_action).performClick()
        // Called with no action, the sheet is only closed. Visitors desk must offer all three
        // actions, in this order.
        assertEquals(listOf(WorkActionType.MOVE_MSG_LIST, WorkActionType.APPLY_MANAGE, WorkActionType.DELETE_APPLY).map { it.code }, sheet())
        // Waits out the click guard before the next row is tapped.
        Thread.sleep(600); idle()
        row(bench, "Chargers").findViewById<View>(R.id.item_action).performClick()
        // Chargers offers no manage action. Its move-to-chat-log action is tapped.
        assertEquals(listOf(WorkActionType.MOVE_MSG_LIST, WorkActionType.DELETE_APPLY).map { it.code }, sheet(WorkActionType.MOVE_MSG_LIST))
        settle { kept() == 1 }
        assertEquals(1, kept())

        // its chat log row opens it as the workbench does; removed through the row's sheet, it leaves the chat log and the server
        HomeTabs.tap(home, null)
        // The last RecyclerView in the chat-log fragment is taken as the log list.
        val log = ChatWalk.viewsOf(home.currentFragment().requireView()).filterIsInstance<RecyclerView>().last()
        tapRow(log, "Chargers")
        // Tapping the log row must start the charge-pile list, as the workbench row does.
        assertEquals(ChargePileListActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        Thread.sleep(600); idle()
        // The action button's id comes from the imbase module.
        ChatWalk.rowShowing(log, "Chargers").findViewById<View>(com.pelnono.imbase.R.id.item_action).performClick()
        // The log row's sheet must offer the remove action and nothing else.
        assertEquals(listOf(WorkActionType.REMOVE_MSG_LIST.code), sheet(WorkActionType.REMOVE_MSG_LIST))
        // Waits until the store and the laid-out log have both lost the app.
        settle { kept() == 0 && ChatWalk.viewsOf(log.laidOut()).none { (it as? TextView)?.text?.toString() == "Chargers" } }
        assertEquals(0, kept())
        assertTrue(ChatWalk.viewsOf(log.laidOut()).none { (it as? TextView)?.text?.toString() == "Chargers" })
    }
}
