/*
 * Walks from a signed-in home into three workbench apps and checks that each lists what
 * Backend.store holds. @Before signs in, sets aside the records already in the LISTED families,
 * snapshots the rest and adds one workbench app record per app. @After removes every record
 * missing from that snapshot, restores the set-aside records and clears the app. open() finds an
 * app's tile by name, taps it and builds the activity it started. texts() and tap() read and click
 * rows by their shown text.
 */
package com.pelnono.device

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.view.EmptyView
import com.pelnono.device.activity.ChargePileDetailActivity
import com.pelnono.device.activity.ChargePileListActivity
import com.pelnono.device.activity.DeviceStatusListActivity
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.monitor.activity.TracePeoplePageListActivity
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.ui.activity.WorkbenchFragment
import com.pelnono.work.ui.adapter.MinAppAdapter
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/** The workbench's charge pile, device status and traced people apps, walked from the signed-in home: each lists what the server keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class DeviceAppsWalkTest {
    /**
     * Backend is started once for the whole class, and the router is cleared before any test runs.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }

        /** The families these screens list; what other tests left in them is set aside during each test. */
        val LISTED = listOf("device/device", "device/device/group", "deviceservice/monitor/gait/feature")
    }

    private lateinit var kept: List<JsonObject>
    /**
     * Each LISTED family mapped to the records it held before the test, so they can be put back
     * afterwards.
     */
    private lateinit var aside: Map<String, List<JsonObject>>

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        // Leftovers in the listed families are moved out so that exact counts, such as two piles
        // or 21 people, hold.
        aside = LISTED.associateWith { Backend.store.list(it) }
        Backend.store.remove(aside.values.flatten())
        kept = Backend.store.all()
        // Each app gets a minimarket record with appTypeId 1 and the name that open() later
        // searches for on the workbench.
        for ((app, name) in listOf(AppId.CHARGE_PILE_WORK to "Charging", AppId.DEVICE_STATUS to "Device state", AppId.TRACK_PERSONNEL_LIST to "Traced people")) {
            Backend.store.add("commonservice/minimarket/app", JsonObject().apply {
                addProperty("appId", app.appId); addProperty("name", name); addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
            })
        }
    }

    @After
    fun clearApp() {
        // The === check keeps only the exact snapshot objects, so a record the test added is
        // removed even if it equals an older one.
        Backend.store.remove(Backend.store.all().filter { r -> kept.none { it === r } })
        // Set-aside records go back into their families after the removal; restoring them first
        // would get them swept out with the test's own.
        aside.forEach { (family, records) -> Backend.store.family(family).addAll(records) }
        // Clears mmkv so values stored during the test are not read by the next one.
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** The screen that the workbench app named [name] opens, tapped on the home's workbench tab. */
    private fun <A : Activity> open(name: String, screen: Class<A>): A {
        // AppStart.run returns the started activities; the last one is taken as the home tab
        // activity.
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.APPLICATION)
        // until retries until the named app is in the MinAppAdapter list and its row has a view
        // holder. indexOfFirst gives -1 when the name is absent, and takeIf turns that into null
        // so until keeps waiting.
        val apps = (home.currentFragment() as WorkbenchFragment).b.rvMinApps
        until {
            (apps.adapter as? MinAppAdapter)?.list?.indexOfFirst { it.name == name }?.takeIf { it >= 0 }
                ?.let { ChatWalk.laidOut(apps).findViewHolderForAdapterPosition(it)?.itemView }
        }.findViewById<View>(com.pelnono.work.R.id.rl_item_flex_container).performClick()
        // The tile click starts the app's activity. Its intent is checked for the expected class
        // and then used to build that activity.
        val started = until { shadowOf(home).nextStartedActivity }
        assertEquals(screen.name, started.component!!.className)
        return Robolectric.buildActivity(screen, started).setup().get()
    }

    /**
     * Collects the non-empty text of each TextView under the view. A RecyclerView is laid out
     * first so its rows exist.
     */
    private fun texts(v: View) = ChatWalk.viewsOf(if (v is RecyclerView) ChatWalk.laidOut(v) else v).mapNotNull { (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotEmpty() } }.toList()

    /** Taps the row of [list] showing [text], past the single-click guard of the tap before. */
    private fun tap(list: RecyclerView, text: String) {
        // Both the wall clock and the looper clock move on 600 ms, so a tap soon after the
        // previous one is not dropped.
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val shown = ChatWalk.viewsOf(ChatWalk.laidOut(list)).first { (it as? TextView)?.text?.toString() == text }
        // Climbs from the TextView up to the list's direct child, which is the row view that takes
        // the click.
        generateSequence(shown) { it.parent as? View }.first { it.parent === list }.performClick()
    }

    @Test
    fun theChargePilesAreListedAndARowOpensThePileWithItsPorts() {
        // Two piles, each with ports 1 and 2 whose status is the port number minus one: status 0
        // for port 1 and status 1 for port 2.
        listOf("Garage pile" to "CP-1", "Yard pile" to "CP-2").forEach { (name, code) ->
            Backend.store.add("device/device", JsonObject().apply {
                addProperty("name", name); addProperty("code", code); addProperty("typeParentValue", 10); addProperty("active", true)
                addProperty("belongPk", "7"); addProperty("belongType", 2)
                add("ports", JsonArray().apply { (1..2).forEach { p -> add(JsonObject().apply { addProperty("port", p); addProperty("status", p - 1) }) } })
            })
        }
        val piles = open("Charging", ChargePileListActivity::class.java)
        // Only these two devices exist after the set-aside, so once loaded the list texts are
        // exactly the two names.
        assertEquals(listOf("Garage pile", "Yard pile"), until { texts(piles.b.baseRecyclerView).takeIf { it.size == 2 } })
        // Charging also appears in the window outside the list rows.
        assertTrue(texts(piles.window.decorView).contains("Charging"))

        tap(piles.b.baseRecyclerView, "Yard pile")
        // The row click started the detail activity, and its intent builds the detail screen.
        val started = shadowOf(piles).nextStartedActivity
        val detail = Robolectric.buildActivity(ChargePileDetailActivity::class.java, started).setup().get()
        // Port 1 has status 0 and shows Free; port 2 has status 1 and shows Charging.
        assertEquals(listOf("Port 1", "Free", "Port 2", "Charging"), until { texts(detail.b.baseRecyclerView).takeIf { it.isNotEmpty() } })
        assertTrue(texts(detail.window.decorView).contains("Yard pile"))
    }

    @Test
    fun noChargePileShowsTheEmptyState() {
        // The LISTED families were emptied in @Before and this test adds no pile, so the list
        // loads nothing.
        val piles = open("Charging", ChargePileListActivity::class.java)
        // Waits for the empty view to reach NO_DATA before checking that it is visible.
        until { piles.b.emptyView.state.takeIf { it == EmptyView.Status.NO_DATA } }
        assertEquals(View.VISIBLE, piles.b.emptyView.visibility)
    }

    @Test
    fun theDeviceStatusListsEachGroupWithItsDevicesAndATappedGroupOnlyItsOwn() {
        // Each group is stored and its assigned id is read back with ci and text; the devices
        // below are linked to it through groupId.
        val groups = listOf("Hall", "Shed").associateWith { name ->
            Backend.store.add("device/device/group", JsonObject().apply { addProperty("name", name); addProperty("belongPk", "7") }).ci("id").text()
        }
        // Hall gate is active and Shed sprinkler is not, so the device exception text appears once
        // in the expected list, for the sprinkler.
        listOf(Triple("Hall gate", "Hall", true), Triple("Shed sprinkler", "Shed", false)).forEach { (name, group, active) ->
            Backend.store.add("device/device", JsonObject().apply {
                addProperty("name", name); addProperty("typeParentValue", 12); addProperty("active", active); addProperty("groupId", groups[group])
            })
        }
        val status = open("Device state", DeviceStatusListActivity::class.java)
        val list = status.b.baseRecyclerView
        assertEquals(listOf("Hall", "Shed", "Hall gate", "Shed sprinkler", status.getString(R.string.device_exception_text)),
            until { texts(list).takeIf { "Shed sprinkler" in it } })

        // Tapping the Hall group keeps both group names but drops Shed sprinkler and its exception
        // text.
        tap(list, "Hall")
        assertEquals(listOf("Hall", "Shed", "Hall gate"), until { texts(list).takeIf { "Shed sprinkler" !in it } })
    }

    @Test
    fun theTracedPeopleAreListedPageByPage() {
        // %02d pads the numbers to two digits, giving names from Walker 01 to Walker 21.
        val names = (1..21).map { "Walker %02d".format(it) }
        names.forEach { name -> Backend.store.add("deviceservice/monitor/gait/feature", JsonObject().apply { addProperty("name", name) }) }
        val people = open("Traced people", TracePeoplePageListActivity::class.java)
        // a first page of 20 that does not fill the list: its end is in sight, so the next page follows
        assertEquals(names, until { texts(people.b.baseRecyclerView).takeIf { it.size == 21 } })
    }
}
