/*
 * Checks that the device picker, opened for enterprise 71 with a list of ids already chosen, loads
 * only that enterprise's devices from Backend.store. Clicking rows and then the bottom toolbar
 * action should return the checked ids with RESULT_OK. Of the three seeded devices, two belong to
 * 71. The test preselects gate-71, clicks both listed rows and expects only lift-71 back.
 */
package com.pelnono.device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.device.activity.ChooseDeviceOfAuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.useStandIn

/** The smart-device scope picker lists the enterprise's devices and hands back the checked ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ChooseDeviceOfAuthTest {

    /**
     * Runs after each test and clears the App instance this test configured, so its gson and user
     * info do not reach later tests.
     */
    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun checkedDevicesGoBackAsTheScope() {
        // The picker's requests need useStandIn, gson and user info on App.instance, so they are
        // set up before the activity is built.
        val app = App.instance.useStandIn()
        app.gson = ConstantModule().provideGson()
        app.getUserInfo = ConstantModule().provideGetUserInfo()
        // Three devices are seeded, two in enterprise 71; door-72 belongs to another enterprise
        // and must not be listed.
        listOf("gate-71" to "71", "lift-71" to "71", "door-72" to "72").forEach { (id, enterprise) ->
            Backend.store.add("device/device", JsonObject().apply {
                addProperty("id", id); addProperty("name", id); addProperty("enterpriseId", enterprise)
            })
        }
        // enterpriseId selects which devices load, and extra_data_list carries the ids that start
        // checked, here only gate-71.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChooseDeviceOfAuthActivity::class.java)
            .putExtra("enterpriseId", "71").putExtra("extra_data_list", arrayListOf("gate-71"))
        val screen = Robolectric.buildActivity(ChooseDeviceOfAuthActivity::class.java, intent).setup().get()
        // The list fills after the main looper runs, so this loops up to 50 times, sleeping 20 ms
        // and idling each round. That is about one second before the assertion.
        repeat(50) { if (screen.devices.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(listOf("gate-71", "lift-71"), screen.devices.map { it.id })

        // Measuring and laying out the RecyclerView creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        val list = screen.b.baseRecyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Row 0 is gate-71, which starts checked, and row 1 is lift-71; a click toggles each one.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The toolbar action finishes the screen with the current selection as its result.
        screen.bottomToolBar!!.btnActionListener!!.invoke()

        val result = shadowOf(screen)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Only lift-71 is left, because the click on gate-71 took it out of the preselection.
        assertEquals(arrayListOf("lift-71"), result.resultIntent.getSerializableExtra("extra_data_list"))
    }
}
