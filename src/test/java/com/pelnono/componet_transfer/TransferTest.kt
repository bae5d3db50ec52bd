package com.pelnono.componet_transfer

import android.os.Looper
import com.google.gson.JsonParser
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.componet_transfer.db.DownloadedDb
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.useStandIn
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Downloads through DownLoadFileManager and DownloadSubscriber, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TransferTest {
    @Before
    fun wire() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
    }

    @After
    fun clear() = AppSandbox.clearInstance()

    private fun stored(bytes: ByteArray): String {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "a.bin", RequestBody.create(MediaType.parse("application/octet-stream"), bytes)).build()
        val json = OkHttpClient().newCall(Request.Builder().url(Backend.url + "Upload/UploadPrefixFile").post(body).build())
            .execute().body()!!.string()
        return JsonParser.parseString(json).asJsonObject.get("Url").asString
    }

    private fun download(table: DownLoadFileTable): List<String> {
        val events = ArrayList<String>()
        table.listener = object : HttpDownOnNextListener {
            override fun onStart() { events += "start" }
            override fun onComplete() { events += "complete" }
            override fun onError(e: Throwable) { events += "error" }
            override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {}
        }
        DownLoadFileManager.instance.startDown(table)
        repeat(100) {
            if ("complete" in events || "error" in events) return events
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        return events
    }

    @Test
    fun aBrokenOffDownloadResumesFromTheBytesItHolds() {
        val content = "0123456789abcdef".toByteArray()
        val dir = File(App.instance.cacheDir, "dl").apply { mkdirs() }
        val cache = File(dir, "part.tmp").apply { writeBytes(content.copyOf(6)) }
        val target = File(dir, "file.bin")
        val table = DownLoadFileTable().apply {
            downId = 1; downLoadFilePath = stored(content); readLength = 6
            saveCachePath = cache.path; savePath = target.path; isShowLog = true; downLoadPathSuffix = "f1"
        }

        assertEquals(listOf("start", "complete"), download(table))
        assertEquals(String(content), target.readText())
        assertEquals(false, cache.exists())
        assertEquals(5, table.downState)
        assertEquals(emptyList<DownLoadFileTable>(), DownLoadFileManager.instance.getDownLoadingList())
        // The finished task and its local path are written to the transfer databases off the main thread.
        // (Room refuses the main thread, so the test reads them off it too.)
        fun rows() = Executors.newSingleThreadExecutor().submit(Callable {
            TransferDb.instance().downLoadFileDao().queryAll().map { it.downId to it.downState } to
                DownloadedDb.instance().downLoadedFilesDao().queryByFilePathId("f1")?.localPath
        }).get()
        val until = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < until && rows() != (listOf(1L to 5) to target.path)) Thread.sleep(20)
        assertEquals(listOf(1L to 5) to target.path, rows())
    }
}
