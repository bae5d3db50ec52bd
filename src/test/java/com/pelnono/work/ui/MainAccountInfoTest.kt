package com.pelnono.work.ui

import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.base.webview.WebActivity
import com.pelnono.user.ui.CancellationGuideActivity
import com.pelnono.work.R
import com.pelnono.work.ui.activity.MainAccountInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main-account screen leads to the cancellation guide and to the edition's account page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainAccountInfoTest {

    @After
    fun reset() {
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun cancelLinkOpensTheGuideAndTheButtonTheChatEditionPage() {
        val screen = Robolectric.buildActivity(MainAccountInfoActivity::class.java).setup().get()
        screen.findViewById<android.view.View>(R.id.app_cancel).performClick()
        assertEquals(CancellationGuideActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        screen.bottomToolBar!!.btnActionListener!!.invoke()
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://app.example/chat", web.getStringExtra(WebActivity.EXTRA_URL))
    }
}
