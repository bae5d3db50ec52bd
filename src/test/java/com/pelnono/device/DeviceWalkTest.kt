/*
 * Walks the devices tab of the signed-in home against Backend.store. The first test seeds a door
 * device, an irrigation device and a device type, then checks that each row uses its type's icon.
 * It then adds a device through AddDeviceMainActivity and the name editor, feeding each result
 * back by hand until the new row appears. The second test checks that tapping a group filters the
 * list and a second tap shows all devices again. @Before snapshots the store after sign-in, and
 * @After removes whatever the test added.
 */
package com.pelnono.device

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.activity.AddDeviceMainActivity
import com.pelnono.device.activity.DeviceMainFragment
import com.pelnono.imbase.ui.ChatWalk
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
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

/** The devices tab walked from the signed-in home: the user's devices drawn by type, one added. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class DeviceWalkTest {
    companion object {
        /**
         * Backend is started once for the whole class, and the router is cleared before any test
         * runs.
         */
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    /** The stand-in's records before the test: the ones it adds are taken away after it. */
    private lateinit var kept: List<JsonObject>

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        // The snapshot is taken after sign-in, so only records the test itself adds are removed.
        kept = Backend.store.all()
    }

    @After
    fun clearApp() {
        // The === check removes only objects missing from the snapshot, even where an equal record
        // already existed.
        Backend.store.remove(Backend.store.all().filter { r -> kept.none { it === r } })
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /**
     * Runs main-looper tasks due within the next 600 ms of looper time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))

    /** The row of [list] showing [name]. */
    private fun row(list: RecyclerView, name: String): View = until {
        // until retries until a TextView with exactly this text is laid out. The row is then found
        // by climbing parents up to the list's direct child.
        ChatWalk.viewsOf(ChatWalk.laidOut(list)).firstOrNull { (it as? TextView)?.text?.toString() == name }
    }.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.parent === list } }

    @Test
    fun theDevicesTabDrawsEachDeviceByItsTypeAndAddsOne() {
        // Typed 1 and 12; below, their rows are expected to carry the door icon and the irrigation
        // icon.
        listOf("Front door" to 1, "Garden sprinkler" to 12).forEach { (name, family) ->
            Backend.store.add("device/device", JsonObject().apply {
                addProperty("name", name); addProperty("typeParentValue", family); addProperty("active", true)
                addProperty("belongPk", "7"); addProperty("belongType", 2)
            })
        }
        // The type the add screen lists, with value 401 under parent 4. The device saved from it
        // gets typeValue 401 and typeParentValue 4.
        Backend.store.add("device/devicetype", JsonObject().apply {
            addProperty("name", "Light switch"); addProperty("value", 401); addProperty("parentValue", 4)
        })

        val home = AppStart.run().last() as WorkHomeTabActivity
        // Opening the smart device tab makes DeviceMainFragment the current fragment.
        HomeTabs.tap(home, AppId.SMART_DEVICE_WORK)
        idle()
        val tab = home.currentFragment() as DeviceMainFragment
        val devices = tab.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        // The door row contains the door icon view, and the sprinkler row contains the irrigation
        // icon view.
        assertTrue(row(devices, "Front door").findViewById<View>(R.id.iv_item_door_device_icon) != null)
        assertTrue(row(devices, "Garden sprinkler").findViewById<View>(R.id.iv_cloud_irrigate_device_icon) != null)

        tab.requireView().findViewById<View>(R.id.tv_device_add).performClick()
        // The add button starts AddDeviceMainActivity for a result, and that intent is reused to
        // build the add screen.
        val addStarted = shadowOf(home).nextStartedActivityForResult
        assertEquals(AddDeviceMainActivity::class.java.name, addStarted.intent.component!!.className)
        val add = Robolectric.buildActivity(AddDeviceMainActivity::class.java, addStarted.intent).setup().get()
        // Choosing the type starts the name editor for a result.
        row(add.b.baseRecyclerView, "Light switch").performClick()
        idle()
        val nameStarted = shadowOf(add).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(CommonEditTextActivity::class.java, nameStarted.intent).setup().get()
        // The name is typed in, and the toolbar action sets the editor's result intent.
        editor.findViewById<EditText>(com.pelnono.base.R.id.et_common_edit).setText("Hall light")
        editor.bottomToolBar!!.btnActionListener!!.invoke()
        // The editor's result is handed to the add screen through receiveResult; the test then
        // waits for the add screen to finish.
        shadowOf(add).receiveResult(nameStarted.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        until { add.isFinishing.takeIf { it } }
        // single fails unless exactly one stored device is named Hall light.
        val bound = Backend.store.list("device/device").single { it.ci("name").text() == "Hall light" }
        // Read back as text: typeValue 401 and typeParentValue 4 come from the chosen type, and
        // belongPk 7 matches the seeded devices.
        assertEquals(listOf("401", "4", "7"), listOf("typeValue", "typeParentValue", "belongPk").map { bound.ci(it).text() })

        // Returning the add screen's result to home makes the list show the new device with the
        // switch icon.
        shadowOf(home).receiveResult(addStarted.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        assertTrue(row(devices, "Hall light").findViewById<View>(R.id.iv_item_switch_device_icon) != null)
    }

    @Test
    fun aTappedGroupShowsOnlyItsDevicesAndASecondTapAllAgain() {
        // Each group is stored and its assigned id is kept so a device can reference it through
        // groupId.
        val groups = listOf("Lawn", "Porch").associateWith { name ->
            Backend.store.add("device/device/group", JsonObject().apply { addProperty("name", name); addProperty("belongPk", "7") }).ci("id").text()
        }
        listOf("Lawn sprinkler" to "Lawn", "Porch gate" to "Porch").forEach { (name, group) ->
            Backend.store.add("device/device", JsonObject().apply {
                addProperty("name", name); addProperty("typeParentValue", 12); addProperty("belongPk", "7"); addProperty("groupId", groups[group])
            })
        }

        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.SMART_DEVICE_WORK)
        idle()
        val tab = home.currentFragment() as DeviceMainFragment
        // Reads only the two seeded names from the adapter data, so devices from sign-in or other
        // sources do not affect the counts.
        fun shown() = tab.deviceAdapter.datas.mapNotNull { it.name }.filter { it == "Lawn sprinkler" || it == "Porch gate" }
        until { shown().takeIf { it.size == 2 } }
        Thread.sleep(600) // the app's single-click guard reads the wall clock
        // Tapping Lawn narrows the adapter data to its single device.
        row(tab.requireView().findViewById(R.id.rv_device_group), "Lawn").performClick()
        assertEquals(listOf("Lawn sprinkler"), until { shown().takeIf { it.size == 1 } })
        // Lets the first tap's looper work finish before the second tap.
        idle()
        Thread.sleep(600) // the app's single-click guard reads the wall clock
        // A second tap on the same group shows both devices again.
        row(tab.requireView().findViewById(R.id.rv_device_group), "Lawn").performClick()
        assertEquals(listOf("Lawn sprinkler", "Porch gate"), until { shown().takeIf { it.size == 2 } })
    }
}
