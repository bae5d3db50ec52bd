package com.pelnono.work.internal_line

import android.Manifest
import android.content.Intent
import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.extensions.getExternalDcimPath
import com.pelnono.user.model.ContactEntity
import com.pelnono.work.WorkApp
import com.pelnono.work.internal_line.ui.WorkQrInviteActivity
import events.ContactListEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.useStandIn
import java.io.File

/** The QR invite: contacts picked in the IM app (answer 109) get a snapshot of the QR card, saved to the album first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class WorkQrInviteTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startStandIn() { Backend.start() }
    }

    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun pickedContactsGetTheSavedQrCard() {
        App.instance.useStandIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val screen = Robolectric.buildActivity(WorkQrInviteActivity::class.java,
            Intent(App.instance, WorkQrInviteActivity::class.java)).setup().get()
        // Runs what the screen posted to the main looper during setup, before the picked contacts
        // arrive.
        shadowOf(Looper.getMainLooper()).idle()

        val album = File(getExternalDcimPath() + "Camera/")
        // A single empty ContactEntity is enough, because only the saved file is checked.
        EventBus.getDefault().post(ContactListEvent(arrayListOf(ContactEntity())))
        shadowOf(Looper.getMainLooper()).idle()

        // Passes if any file in the album starts with the HugouQrcode_ prefix; orEmpty covers
        // list() returning null when the folder does not exist.
        assertTrue(album.list().orEmpty().any { it.startsWith("HugouQrcode_") })
    }
}
