/*
 * Tests the local audit queue by submitting a file's path, md5, mime and prior result, then
 * checking the answer and the row IllegalDb keeps for that md5. The submit helper pumps the main
 * looper until the callback arrives. Database reads and writes run on a separate thread that is
 * joined before each assertion, and every test clears the App holder afterwards.
 */
package com.pelnono.audit

import android.graphics.Bitmap
import android.os.Looper
import com.pelnono.audit.db.IllegalDb
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.useStandIn
import java.io.File
import kotlin.concurrent.thread

/** The local audit of a picked file (AuditQueueManager over IllegalDb), on a device the audit engine cannot run on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AuditQueueTest {
    @Before
    fun wire() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
    }

    @After
    fun clear() = AppSandbox.clearInstance()

    /**
     * Polls up to 100 times, idling the main looper and sleeping 20 ms each round, so it waits
     * about 2 seconds at most. With no answer it returns null, and the caller's ?.auditResult
     * assertion then fails.
     */
    private fun submit(path: String?, md5: String, mime: String, auditResult: String?): IllegalTable? {
        var result: IllegalTable? = null
        var answered = false
        AuditQueueManager.instance.submitAudit(path, md5, mime, auditResult) { result = it; answered = true }
        repeat(100) {
            if (answered) return result
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        return result
    }

    @Test
    fun anImageIsAuditedOnceAndItsResultKept() {
        val image = File(App.instance.cacheDir, "a.png")
        image.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        // No engine here: the file counts as doubtful (2), which does not block it, and is recorded.
        assertEquals("2", submit(image.path, "m1", "image/png", "-1")?.auditResult)
        var kept: String? = null
        // kept is only read after join(), so the assignment made on the other thread is finished
        // by then.
        thread { kept = IllegalDb.instance().illegalTableDao().findByMd5("m1").auditResult }.join()
        assertEquals("2", kept)
        // MMKV's decodeInt returns 0 for a missing key, so -1 here is a value written during the
        // audit.
        assertEquals(-1, App.instance.mmkv.decodeInt("yhsdkinitstatus"))
    }

    @Test
    fun aFileAuditedBeforeIsAnsweredWithItsStoredResult() {
        // A finished row for m4 is stored first. The path "/none" names no file, so the answer "4"
        // can only come from this row.
        thread { IllegalDb.instance().illegalTableDao().insert(IllegalTable().apply { md5 = "m4"; auditResult = "4"; isFinish = true }) }.join()
        assertEquals("4", submit("/none", "m4", "image/png", "-1")?.auditResult)
    }

    @Test
    fun aKnownResultOrAnUnauditableMimeIsAnsweredWithoutAnAudit() {
        // A result passed in other than "-1" comes back as is. A zip mime with "-1" comes back as
        // "-1", and audio/ogg maps to audit type 3.
        assertEquals("4", submit("/none", "m2", "image/png", "4")?.auditResult)
        assertEquals("-1", submit("/none", "m3", "application/zip", "-1")?.auditResult)
        assertEquals(3, AuditQueueManager.instance.getMimeAuditType("audio/ogg"))
    }
}
