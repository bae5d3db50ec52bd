package com.pelnono.work.ui

import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.model.entity.JoinBusinessModel
import com.pelnono.work.ui.activity.EnterpriseCardActivity
import com.pelnono.work.ui.activity.ScanActivity
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Scanning an enterprise invite code: the code is looked up on the server and the enterprise's card opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ScanInviteScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun aScannedInviteOpensTheEnterpriseCard() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        // The stored id is read as text and passed through Double and then Long, so a value such
        // as 12.0 becomes the code 12.
        val code = Backend.store.add("enterprise/enterprise/enterprisebasicinfo", JsonObject().apply { addProperty("name", "Dock Co") })
            .ci("id").text()!!.toDouble().toLong().toString()
        val screen = Robolectric.buildActivity(ScanActivity::class.java).setup().get()

        // The code follows the 04_ prefix in the type parameter, as the next assertion checks.
        screen.scanResultHandle("https://app.example?type=04_$code")
        assertEquals(code, screen.registerEnterpriseModel.code)
        val end = System.currentTimeMillis() + 10_000
        var card = shadowOf(screen).nextStartedActivity
        // nextStartedActivity is read again on each pass, since it stays null until the server's
        // answer has been handled.
        while (card == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            card = shadowOf(screen).nextStartedActivity
        }
        assertEquals(EnterpriseCardActivity::class.java.name, card?.component?.className)
        assertEquals("Dock Co", (card!!.getSerializableExtra(EnterpriseCardActivity.JOIN_BUSINESS_MODEL) as JoinBusinessModel).name)
    }
}
