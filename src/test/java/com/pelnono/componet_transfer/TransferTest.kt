package com.pelnono.componet_transfer

import android.os.Looper
import com.google.gson.JsonParser
import com.pelnono.base.App
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.componet_transfer.db.DownloadedDb
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.base.model.UploadFileEntity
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

/** Downloads (DownLoadFileManager, DownloadSubscriber) and tus uploads (UploadFileManager.uploadFile), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TransferTest {
    @Before
    fun wire() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t" }
        App.instance.gson = ConstantModule().provideGson()  // injected by Hilt in the running app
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
        until { "complete" in events || "error" in events }
        return events
    }

    /**
     * Runs the main looper until [done]: the transfer's callbacks arrive there from I/O threads.
     * The deadline only bounds a failing run; a passing one ends as soon as [done] holds, however
     * slow the machine (a fixed number of rounds failed under load).
     */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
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
        until { rows() == (listOf(1L to 5) to target.path) }
        assertEquals(listOf(1L to 5) to target.path, rows())
    }

    @Test
    fun aDownloadThatEndsBeforeItsProgressIsHandledStaysFinished() {
        val content = "0123456789abcdef".toByteArray()
        val target = File(App.instance.cacheDir, "dl/late.bin")
        val table = DownLoadFileTable().apply { downId = 2; downLoadFilePath = stored(content); savePath = target.path }
        val events = ArrayList<String>()
        table.listener = object : HttpDownOnNextListener {
            override fun onStart() {}
            override fun onComplete() { events += "complete" }
            override fun onError(e: Throwable) { events += "error" }
            override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {}
        }
        DownLoadFileManager.instance.startDown(table)
        // the main thread is busy until the bytes are in and the download has ended on its I/O thread
        val deadline = System.currentTimeMillis() + 30_000
        while (target.length() < content.size && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(300)

        until { "complete" in events || "error" in events }
        assertEquals(listOf("complete"), events)
        assertEquals(5, table.downState)
    }

    @Test
    fun aBrokenOffUploadResumesFromTheOffsetTheServerHolds() {
        val content = "0123456789abcdef".toByteArray()
        val file = File(App.instance.cacheDir, "up.bin").apply { writeBytes(content) }
        val address = brokenOffUpload(file, 6)

        // The app starts an upload with uploadFile: Upload/Check answers "not whole" (3), so it resumes by tus.
        fun upload(): Pair<String?, String?> {
            var got: Pair<String?, String?>? = null
            UploadFileManager.instance.uploadFile(FileForSystemUtils.getInstance().getFileEntity(file.path)!!, object : CommonCallback<UploadFileEntity> {
                override fun onSuccess(t: UploadFileEntity, msg: String) { got = t.id to msg }
                override fun onError(msg: String?) { got = "error $msg" to null }
                override fun auditFile(entity: FileEntity) {}
            })
            until { got != null }
            return got!!
        }
        assertEquals(address.substringAfterLast('/') to "entity", upload())
        assertEquals(String(content), fetch(address))
        // The same file again: Upload/Check answers "held" (1) with its id, and the app sends no bytes (no tus "entity").
        assertEquals(address.substringAfterLast('/') to "", upload())
    }
}

/** [file]'s tus upload as it stands after breaking off: the server holds its first [sent] bytes, the app kept its address (given). */
fun brokenOffUpload(file: File, sent: Int): String {
    val http = OkHttpClient()
    val address = http.newCall(Request.Builder().url(Backend.url + "files/").header("Tus-Resumable", "1.0.0")
        .header("Upload-Length", "${file.length()}").post(RequestBody.create(null, ByteArray(0))).build()).execute().header("Location")!!
    http.newCall(Request.Builder().url(address).header("Tus-Resumable", "1.0.0").header("Upload-Offset", "0")
        .method("PATCH", RequestBody.create(MediaType.parse("application/offset+octet-stream"), file.readBytes().copyOf(sent))).build()).execute().close()
    App.instance.getSharedPreferences("tus_upload", 0).edit().putString("${file.absolutePath}-${file.length()}", address).commit()
    return address
}

/** What the server gives for a GET of [url]. */
fun fetch(url: String): String = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body()!!.string()
