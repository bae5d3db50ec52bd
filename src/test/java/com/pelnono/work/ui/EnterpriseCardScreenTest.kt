/*
 * Adds an enterprise to the Backend's store and opens the card screen with that entry's id as the
 * code. It then polls until the name has loaded and checks the model's join type. It also checks
 * that the bottom button starts the agreement for a result and passes along the "from" the card
 * was opened with.
 */
package com.pelnono.work.ui

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.EnterpriseAgreementActivity
import com.pelnono.work.ui.activity.EnterpriseCardActivity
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

/** The enterprise card opened from an invite code: the server's enterprise is shown and joining goes on to the agreement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class EnterpriseCardScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun reset() = AppSandbox.clearInstance()

    @Test
    fun theCodesEnterpriseIsShownAndJoinedThroughTheAgreement() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        // The store hands back the added object with its id, which may read as a JSON number like
        // "5.0". It goes through Double and Long so the code passed is a plain integer string.
        val code = Backend.store.add("enterprise/enterprise/enterprisebasicinfo",
            JsonObject().apply { addProperty("name", "Harbour Ltd"); addProperty("abbr", "HL") }).ci("id").text()!!.toDouble().toLong().toString()
        val intent = Intent(App.instance, EnterpriseCardActivity::class.java).putExtra("enterprise_code", code).putExtra("from", 71)
        val screen = Robolectric.buildActivity(EnterpriseCardActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // The main looper is idled every 20 ms until the name field fills or 10 seconds pass.
        while (screen.b.tvEnterpriseName.text.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Harbour Ltd", screen.b.tvEnterpriseName.text.toString())
        assertEquals(2, screen.registerEnterpriseModel.joinType)

        screen.b.tvBottomBtn.performClick()
        val agreement = shadowOf(screen).nextStartedActivityForResult
        assertEquals(EnterpriseAgreementActivity::class.java.name, agreement.intent.component?.className)
        // 71 came only from the card's own intent, so this shows the screen forwards the caller's
        // "from".
        assertEquals(71, agreement.intent.getIntExtra("from", -1))
    }
}
