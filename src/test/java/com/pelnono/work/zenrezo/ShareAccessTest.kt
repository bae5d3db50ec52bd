/*
 * Tests how ShareAccessViewModel.accessShare routes a share link by the shareInfo the Backend
 * returns. It also tests how ShareVerifyCodeActivity enables its button and opens the share once a
 * code is typed. The open helper stores a share record, calls accessShare from a bare Activity and
 * watches that Activity until it finishes, then takes the Intent it started. The second test
 * builds the verify screen directly and waits for it to finish after the click.
 */
package com.pelnono.work.zenrezo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.zenrezo.ui.ShareDetailActivity
import com.pelnono.work.zenrezo.ui.ShareVerifyCodeActivity
import com.pelnono.work.zenrezo.viewmodel.ShareAccessViewModel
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

/** Opening a share link: the share's status picks the detail screen or the verify-code screen, where a typed code opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShareAccessTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    /**
     * Returns the started Intent and true once the host finishes. Returns null and false if the
     * host is still running after 100 rounds of idling with 20 ms sleeps. The record's id is the
     * same signature that accessShare is called with.
     */
    private fun open(signature: String, shareInfo: Int): Pair<Intent?, Boolean> {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t"; nickName = "n" }
        Backend.store.add("favorites-ep/shared/access", JsonObject().apply { addProperty("id", signature); addProperty("shareInfo", shareInfo) })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ShareAccessViewModel().accessShare(activity, signature, null)
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // A finishing host is taken as the sign that routing is done, and the started Intent
            // is read only at that point.
            if (activity.isFinishing) return shadowOf(activity).nextStartedActivity to true
            Thread.sleep(20)
        }
        return null to false
    }

    @Test
    fun theShareStatusPicksTheNextScreen() {
        // By these assertions, shareInfo 4 leads to the verify-code screen, which carries the
        // signature, and shareInfo 1 leads straight to the detail screen.
        val code = open("sig-code", 4)
        assertEquals(ShareVerifyCodeActivity::class.java.name, code.first?.component?.className)
        assertEquals("sig-code", code.first?.getStringExtra("extra_share_signature"))
        assertEquals(ShareDetailActivity::class.java.name, open("sig-open", 1).first?.component?.className)
    }

    @Test
    fun theVerifyCodeScreenTakesACodeAndOpensTheShare() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t"; nickName = "n" }
        Backend.store.add("favorites-ep/shared/access", JsonObject().apply { addProperty("id", "sig-v"); addProperty("shareInfo", 1) })
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareVerifyCodeActivity::class.java).putExtra("extra_share_signature", "sig-v")
        val screen = Robolectric.buildActivity(ShareVerifyCodeActivity::class.java, intent).setup().get()
        // With no code typed, the button is dimmed to 0.4 alpha, and typed text raises it to 1.0.
        // Exact float equality is used, so any other dim value fails.
        assertEquals(0.4f, screen.b.btnShareVerifyCode.alpha)
        screen.b.verifyCodeInput.setText("ab12")
        assertEquals(1.0f, screen.b.btnShareVerifyCode.alpha)
        screen.b.btnShareVerifyCode.performClick()
        repeat(150) { if (!screen.isFinishing) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(ShareDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }
}
