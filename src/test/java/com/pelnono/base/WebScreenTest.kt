/*
 * Starts WebActivity through its static startActivity helper on the application context, takes the
 * intent Robolectric recorded, and builds the screen from that intent. It then expects the web
 * view to have loaded the address that was passed and the toolbar to show the title that was
 * passed.
 */
package com.pelnono.base

import android.content.Intent
import com.pelnono.base.common.AppManager
import com.pelnono.base.webview.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web screen opens the given address under the given title. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WebScreenTest {
    @After
    fun reset() {
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun theAddressIsLoadedUnderItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        WebActivity.startActivity(app, "Terms", "http://127.0.0.1:8000/xieyi/treaty.html", 0, false)
        // The shadow application records the started intent instead of launching anything, so it
        // can be replayed into buildActivity.
        val started: Intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        val web = screen.findViewById<android.webkit.WebView>(R.id.web_view)
        assertEquals("http://127.0.0.1:8000/xieyi/treaty.html", shadowOf(web).lastLoadedUrl)
        assertEquals("Terms", screen.toolbar!!.b!!.i.text.toString())
    }
}
