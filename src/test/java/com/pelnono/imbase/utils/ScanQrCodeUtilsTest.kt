/*
 * Feeds three scanned texts to ScanQrCodeUtils.handleScanResult and checks which screen, if any,
 * each one starts.
 */
package com.pelnono.imbase.utils

import android.app.Activity
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import org.junit.After
import com.pelnono.base.webview.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A scanned QR text: a personal card opens that user, a web address the web screen, plain text no screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ScanQrCodeUtilsTest {
    /**
     * A fresh activity per scan means nextStartedActivity holds only that scan's start, or null
     * when nothing started.
     */
    private fun scan(text: String): android.content.Intent? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ScanQrCodeUtils.getInstance().handleScanResult(activity, text)
        return shadowOf(activity).nextStartedActivity
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun cardOpensTheUserAddressTheWebScreenAndPlainTextNothing() {
        val intent = scan("https://app.chatcard.example?type=01_4711")!!
        // The card text's number after the underscore, 4711, arrives as the Long ID extra of
        // UserDetailActivity.
        assertEquals("com.pelnono.user.ui.UserDetailActivity", intent.component?.className)
        assertEquals(4711L, intent.getLongExtra("ID", 0))
        assertEquals(WebActivity::class.java.name, scan("https://app.chat.example/help")!!.component?.className)
        assertNull(scan("just some words"))
    }
}
