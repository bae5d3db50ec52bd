/*
 * Runs the NVR correlation check screen under Robolectric for a signed-in user, invokes its bottom
 * toolbar action and pumps the main looper until the screen finishes. The test then requires the
 * view model's correlation result to be true. AppSandbox.clearInstance runs after the test, so the
 * next test does not inherit this App instance.
 */
package com.pelnono.componet_zalratec

import android.content.Intent
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.imbase.ui.activity.nvr.NvrCorrelationCheckActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.useStandIn

/** Confirming an NVR's correlation code sends it to the community server and closes the check screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NvrCorrelationTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    @Test
    fun confirmingTheCodeCorrelatesTheNvr() {
        // The user id and key are set before the screen is built, so anything the screen reads
        // during setup already sees a signed-in user.
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        // The NVR identifier "nvr-1" is passed under the extra "key".
        val intent = Intent(RuntimeEnvironment.getApplication(), NvrCorrelationCheckActivity::class.java).putExtra("key", "nvr-1")
        val screen = Robolectric.buildActivity(NvrCorrelationCheckActivity::class.java, intent).setup().get()
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        // Each round idles the main looper and then sleeps 20 ms, for at most 500 rounds (at least
        // ten seconds of sleeping). This lets a reply from another thread land before isFinishing
        // is asserted.
        repeat(500) { if (!screen.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(screen.isFinishing)
        assertEquals(true, screen.viewModel.nvrCorrelationResult().value)
    }
}
