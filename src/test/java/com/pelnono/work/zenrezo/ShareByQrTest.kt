/*
 * Walks the QR channel of the WorkPopZenreZoShare pop from click to QR page. The pop is given a
 * file, an enterprise and a participation model, and then its item click listener is invoked with
 * a channel menu item. The test waits for the host Activity to start a screen and checks that
 * screen's ZenreZoShareModel extra and URL. Finally it builds FileShareQrActivity from the same
 * Intent to see the file name shown.
 */
package com.pelnono.work.zenrezo

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import app.config.DriveConfig
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.ShareChannelMenuModel
import com.pelnono.work.R
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel
import com.pelnono.work.zenrezo.model.entity.ZenreZoShareModel
import com.pelnono.work.zenrezo.ui.FileShareQrActivity
import com.pelnono.work.zenrezo.widget.WorkPopZenreZoShare
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.useStandIn

/** The share pop's QR channel creates the file's share and opens its QR page at the share link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ShareByQrTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    @Test
    fun theQrChannelSharesTheFileAndShowsItsLink() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t"; account = "13800000007" }
        App.instance.gson = Gson()  // injected by Hilt in the running app
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pop = WorkPopZenreZoShare(screen).apply {
            setShareFileTable(ResourceTable().apply { rid = "file-3"; name = "plan.pdf" })
            setEnterpriseTable(EnterpriseTable())
            setSaveModel(ParticipationPermissionModel().apply { prId = "pr-1" })
        }
        // The listener is called directly, with the host's decor view and position 0, so the pop
        // itself is never shown.
        pop.itemClickListener!!.invoke(screen.window.decorView, ShareChannelMenuModel(0, 0, 7), 0)
        var qr: android.content.Intent? = null
        // The share is created through a request, so the test polls the host for a started
        // activity for up to 500 rounds with 20 ms pauses.
        repeat(500) { if (qr == null) { shadowOf(Looper.getMainLooper()).idle(); qr = shadowOf(screen).nextStartedActivity; Thread.sleep(20) } }
        assertEquals(FileShareQrActivity::class.java.name, qr?.component?.className)
        val share = qr!!.getSerializableExtra("extra_data_model") as ZenreZoShareModel
        assertEquals("plan.pdf", share.title)
        // The URL extra is DriveConfig.shareUrl followed by the signature the Backend gave the new
        // share, so both the config and the create response shape the link.
        assertEquals(DriveConfig.shareUrl + share.signature, qr!!.getStringExtra("extra_url"))
        val page = Robolectric.buildActivity(FileShareQrActivity::class.java, qr).setup().get()
        assertEquals("plan.pdf", page.findViewById<TextView>(R.id.tv_share_qr_folder_name).text.toString())
    }
}
