/*
 * Taps the about screen's update check under WorkApp, with the Backend server answering
 * root/appabout/lastversion, then reads the dialog Robolectric last recorded. One test expects a
 * forced-update prompt that cannot be cancelled. The other expects the deletion notice for the
 * installed version, and then no dialog once a later version is installed and nothing is marked
 * deleted. Each wait idles the main looper fifty times, twenty milliseconds apart, giving the
 * request on another thread about one second to answer.
 */
package com.pelnono.user

import android.os.Looper
import android.widget.TextView
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.setting.AboutActivity
import com.pelnono.work.WorkApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Backend
import java.time.Duration

/** The about screen's update check asks the server for the latest version and prompts for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class VersionCheckTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() {
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun aForcedVersionIsPromptedAndCannotBeDismissed() {
        // Only isForce is set; every other field of the answer is left out.
        Backend.store.add("root/appabout/lastversion", JsonObject().apply { addProperty("isForce", true) })
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.b.tvCheckUpdate.performClick()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        val dialog = ShadowDialog.getLatestDialog()
        val text = dialog.findViewById<TextView>(com.pelnono.base.R.id.tv_dialog_content).text.toString()
        assertEquals(about.getString(com.pelnono.user.R.string.app_version_update_hint), text)
        // A forced prompt must not be dismissable with the back key.
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun aVersionTheServerDeletedNoLongerBlocksTheVersionInstalledAfterIt() {
        // Editing the shadow's mutable package info changes the versionCode the app reads as
        // installed.
        val installed = shadowOf(App.instance.packageManager).getInternalMutablePackageInfo(App.instance.packageName)
        installed.longVersionCode = 1
        // Earlier answers are cleared first, so the server cannot reply with a record another test
        // left.
        Backend.store.remove(Backend.store.list("root/appabout/lastversion"))
        Backend.store.add("root/appabout/lastversion", JsonObject().apply { addProperty("isDel", true) })
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.b.tvCheckUpdate.performClick()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val deleted = ShadowDialog.getLatestDialog()
        assertEquals(about.getString(com.pelnono.user.R.string.app_version_del_hint),
            deleted.findViewById<TextView>(com.pelnono.base.R.id.tv_dialog_content).text.toString())
        // Dismissed so that the check at the end sees only a dialog shown by the second tap.
        deleted.dismiss()

        // version 2 installed; the server no longer marks anything deleted
        installed.longVersionCode = 2
        Backend.store.remove(Backend.store.list("root/appabout/lastversion"))
        Backend.store.add("root/appabout/lastversion", JsonObject())
        // Moves the looper clock on by one second before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        about.b.tvCheckUpdate.performClick()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The answer is removed before asserting, so it is gone even when the assertion fails.
        Backend.store.remove(Backend.store.list("root/appabout/lastversion"))
        // getLatestDialog still returns the dismissed notice if no new dialog appeared, so the
        // check is that it is not showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
