package com.pelnono.work.ui

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.ui.activity.EnterpriseJoinResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.Backend

/** After applying to join: the screen says the application waits for approval, and leaving it signs the applicant out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class JoinResultScreenTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    /**
     * Signing out may write to mmkv, so mmkv is wiped along with the sandbox.
     */
    @After
    fun reset() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun theApplicationWaitsAndLeavingSignsOut() {
        // The key is set to a non-empty value so the sign-out can be seen as the key becoming "".
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; account = "13900000071"; key = "Bearer t" }
        val controller = Robolectric.buildActivity(EnterpriseJoinResultActivity::class.java).setup()
        val screen = controller.get()
        assertEquals(screen.getString(R.string.apply_wait), screen.b.tvResult.text.toString())

        // Back press is the leaving path; the sign-out check runs straight after it, with no
        // looper idling.
        screen.onBackPressed()
        assertEquals("", App.instance.getUserInfo.key)
        // The controller is destroyed so the activity's lifecycle ends within this test.
        controller.destroy()
    }
}
