/*
 * Checks that TransferListActivity lists the upload rows stored in the enterprise database. The
 * test sets a signed-in user, writes two UploadFileTable rows through the DAO, opens the screen
 * and waits for its adapter to fill.
 */
package com.pelnono.work.zenrezo

import android.os.Looper
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.work.WorkApp
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.ui.TransferListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** The transfer list opens on the uploads the app keeps, running and finished. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class TransferListTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    @Test
    fun theStoredUploadsAreListed() {
        App.instance.getUserInfo = GetUserInfo().apply { id = 7; account = "13800000007" }
        // The insert runs on a separate executor, and get() blocks until it is done. The rows
        // therefore exist before the screen opens, and the DAO call stays off the test thread.
        Executors.newSingleThreadExecutor().submit {
            EnterpriseDb.instance().uploadFileDao().insert(listOf(
                UploadFileTable().apply { uploadId = 1; fileName = "a.png"; uploadState = 4; addTime = 1 },
                UploadFileTable().apply { uploadId = 2; fileName = "b.doc"; uploadState = 3; addTime = 2 }))
        }.get()
        val screen = Robolectric.buildActivity(TransferListActivity::class.java).setup().get()
        // Polls for up to 500 rounds, about ten seconds, until the list holds any row at all.
        repeat(500) { if (screen.workUploadFileListAdapter.list.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // the app's other uploads (the drive walks') are listed too: one JVM runs every test
        assertEquals(setOf("a.png", "b.doc"), screen.workUploadFileListAdapter.list.map { it.fileName }.filter { it == "a.png" || it == "b.doc" }.toSet())
    }
}
