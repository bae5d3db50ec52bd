package com.pelnono.imbase.ui

import android.view.View
import android.widget.Switch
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

/** Message notice settings: the bound screen shows the stored alerts; switching offline push off stops the beacon and stores it. */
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

        b.offlinePushRow.findViewById<View>(R.id.rl_common_cell_row_style_switch).performClick()
        assertEquals(IBeaConService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        assertFalse(app.mmkv.decodeParcelable(CacheKeys.getOfflinePushTypeKey(), OffLinePushType::class.java)!!.isofflinePushChecked)
    }
}
