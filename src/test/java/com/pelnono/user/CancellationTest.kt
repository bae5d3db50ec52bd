package com.pelnono.user

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.ui.CancellationGuideActivity
import com.pelnono.work.WorkApp
import android.os.Looper
import com.pelnono.work.ui.activity.EnterpriseAcctCancAgreementActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import server.Backend
import server.ci
import server.text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Cancelling the account: the guide leads on to the cancellation agreement the work app registers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class CancellationTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun confirmingTheGuideOpensTheCancellationAgreement() {
        AppSandbox.routeFromThisApp()
        App.instance.getUserInfo = GetUserInfo().apply { id = 303; regTime = 1_700_000_000_000 }
        val guide = Robolectric.buildActivity(CancellationGuideActivity::class.java).setup().get()
        // The guide's bottom action starts the agreement screen, read below from the application's
        // started activities.
        guide.bottomToolBar!!.btnActionListener!!.invoke()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.pelnono.work.ui.activity.EnterpriseAcctCancAgreementActivity", next.component?.className)

        // the agreement (an AgreementActivity, injected as one): confirming cancels the account the enterprise sign-in holds the key of
        val agreement = Robolectric.buildActivity(EnterpriseAcctCancAgreementActivity::class.java, next).setup().get()
        // The key is set directly on the agreement's model, and the last assertion looks for it
        // among the stored records.
        agreement.registerEnterpriseModel.code = "key-303"
        agreement.b.btnAgree.performClick()
        // About one second of fixed settling, with no end condition, before the test checks that
        // the agreement closed.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(agreement.isFinishing)
        assertTrue(Backend.store.all().any { it.ci("key").text() == "key-303" })
    }
}
