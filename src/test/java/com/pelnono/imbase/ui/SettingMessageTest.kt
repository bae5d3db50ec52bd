/*
 * Covers two behaviours. The first test stores an alert config and an offline push setting before
 * building SettingMessageActivity, then checks that the switches match them. Tapping the offline
 * push row then stops IBeaConService and rewrites the stored setting. The second test creates one
 * SensorView under an activity that is then destroyed and another under a live activity. It feeds
 * a single beacon to the BeaconManager to see which view updates.
 */
package com.pelnono.imbase.ui

import android.view.View
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import app.config.CacheKeys
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.OffLinePushType
import com.pelnono.componet_zalratec.service.IBeaConService
import com.pelnono.im.testApp
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivitySettingMeassageBinding
import com.pelnono.imbase.ui.activity.personal.SettingMessageActivity
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.table.AlertConfigTable
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Identifier
import org.altbeacon.utils.SensorView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Message notice settings: the bound screen shows the stored alerts; switching offline push off stops the beacon and stores it. The beacon view on screen hears the beacons, one whose screen is gone no more. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SettingMessageTest {

    @After
    fun tearDown() = AppSandbox.clearInstance()

    @Test
    fun storedAlertsShowAndOfflinePushOffStopsTheBeacon() {
        val app = testApp()
        MsgLogUtils.instance().saveAlertConfig(AlertConfigTable().apply { newAlert = false; voiceAlert = false })
        app.mmkv.encode(CacheKeys.getOfflinePushTypeKey(), OffLinePushType(true, true))

        val screen = Robolectric.buildActivity(SettingMessageActivity::class.java).setup().get()
        val b: ActivitySettingMeassageBinding = screen.b
        assertFalse(b.receiveRow.mSwitch!!.isChecked)
        assertFalse(b.voiceRow.mSwitch!!.isChecked)
        assertEquals(View.GONE, b.llMoreSet.visibility)
        assertTrue(b.offlinePushRow.mSwitch!!.isChecked)

        // The click goes to the switch row's container view, not to the Switch itself.
        b.offlinePushRow.findViewById<View>(R.id.rl_common_cell_row_style_switch).performClick()
        // nextStoppedService returns the stop request the application recorded, and its component
        // names the beacon service.
        assertEquals(IBeaConService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertFalse(app.mmkv.decodeParcelable(CacheKeys.getOfflinePushTypeKey(), OffLinePushType::class.java)!!.isofflinePushChecked)
    }

    @Test
    fun aBeaconViewWhoseScreenIsGoneHearsNoBeacon() {
        val app = testApp()
        // Beacon type 2 is stored before either SensorView is created.
        app.mmkv.encode(CacheKeys.getBeaconTypeKey(), 2)
        val gone = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val old = SensorView(gone.get()).also { gone.get().setContentView(it) }
        // Destroying the first activity leaves [old] built, but its screen is gone.
        gone.destroy()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val shown = SensorView(screen).also { screen.setContentView(it) }

        val uuid = Identifier.parse("CDF5132A-A4E2-4FB1-AFCF-C6EB07647825")
        // One beacon at distance 5.0 is reported straight to the application's BeaconManager. The
        // live view then shows text starting "dis:5.0", while the old view keeps its empty text.
        BeaconManager.getInstanceForApplication(app).onBeaconsSeen(listOf(Beacon(uuid, Identifier.parse("1"), Identifier.parse("2"), 5.0)))
        assertTrue(shown.text.startsWith("dis:5.0"))
        assertEquals("", old.text.toString())
    }
}
