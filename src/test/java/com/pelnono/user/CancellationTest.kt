package com.pelnono.user

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.ui.CancellationGuideActivity
import com.pelnono.work.WorkApp
import org.junit.After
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
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun confirmingTheGuideOpensTheCancellationAgreement() {
        AppSandbox.routeFromThisApp()
        App.instance.getUserInfo = GetUserInfo().apply { id = 303; regTime = 1_700_000_000_000 }
        val guide = Robolectric.buildActivity(CancellationGuideActivity::class.java).setup().get()
        guide.bottomToolBar!!.btnActionListener!!.invoke()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.pelnono.work.ui.activity.EnterpriseAcctCancAgreementActivity", next.component?.className)
    }
}
