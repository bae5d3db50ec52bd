/*
 * Drives the private space's password screen and then its home screen. The confirm button sends
 * the typed password, and the test waits for the login screen to start the next activity. It
 * checks that Intent's target and its psw extra, and that the Backend stored a privatespace record
 * whose accessToken is the md5 of the password. Opening the home from that same Intent sets
 * WorkApp.enterPrivateSpace, and destroying the home clears it.
 */
package com.pelnono.work.zenrezo

import android.content.Intent
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.extensions.md5Encode
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.WorkApp
import com.pelnono.work.zenrezo.ui.PrivateSpaceLoginActivity
import com.pelnono.work.zenrezo.ui.PrivateSpaceMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import server.useStandIn

/**
 * The private space: its password's md5 is the token the space is created (or entered) with, and
 * its home marks the app as inside the private space until it closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class PrivateSpaceTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    @Test
    fun thePasswordOpensThePrivateSpaceHome() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t"; account = "13800000007" }
        val login = Robolectric.buildActivity(PrivateSpaceLoginActivity::class.java).setup().get()
        login.b.etPrivateSpacePsw.setText("secret1")
        login.b.btnPrivateSpaceSure.performClick()
        var home: Intent? = null
        // The test idles the looper and polls for a started activity up to 500 times, with 20 ms
        // pauses. If the login never navigates, home stays null and the assertions below fail.
        repeat(500) { if (home == null) { shadowOf(Looper.getMainLooper()).idle(); home = shadowOf(login).nextStartedActivity; Thread.sleep(20) } }
        assertEquals(PrivateSpaceMainActivity::class.java.name, home?.component?.className)
        assertEquals("secret1", home!!.getStringExtra("psw"))
        assertTrue(Backend.store.list("favorites-ep/privatespace").any { it.ci("accessToken").text() == "secret1".md5Encode() })

        val screen = Robolectric.buildActivity(PrivateSpaceMainActivity::class.java, home).setup()
        assertTrue(WorkApp.instance.enterPrivateSpace)
        screen.destroy()
        assertEquals(false, WorkApp.instance.enterPrivateSpace)
    }
}
