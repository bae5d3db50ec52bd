package com.pelnono.work.zenrezo

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.hilt.ConstantModule
import com.pelnono.base.model.GetUserInfo
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.ui.TransferListActivity
import com.pelnono.work.zenrezo.ui.ZenreZoListActivity
import com.pelnono.work.zenrezo.utils.WorkDownLoadQueueUtil
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import server.Backend
import server.useStandIn
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * A file downloaded from its folder's menu shows in the transfer screen's download list, finished, its bytes saved;
 * start-all while a download runs leaves no queue slot taken once it ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class DownloadListTest {
    /** User 7 signed in, on Wi-Fi. */
    @Before
    fun signInOnWifi() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t"; account = "13800000007" }
        App.instance.gson = ConstantModule().provideGson()  // injected by Hilt in the running app
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A connected Wi-Fi network, so any code that reads the active network sees one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /**
     * Runs after each test, so state kept in AppSandbox does not carry over to the next test.
     */
    @After
    fun clear() = AppSandbox.clearInstance()

    /**
     * Polls [done] for up to 30 seconds. It returns quietly on timeout, so the assertions after it
     * are what report a failure.
     */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        // Idling the main looper runs work posted to the UI thread, and the 20 ms sleep gives
        // background threads time to make progress between checks.
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** Lays the list out and clicks row [i] (or the view [id] in it). */
    private fun RecyclerView.click(i: Int, id: Int = View.NO_ID): RecyclerView {
        // A fixed 1080 px width and at most 1920 px of height make the RecyclerView create and
        // place its rows. Without this layout pass, getChildAt would have no rows to return.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        // An index below zero only lays the list out and clicks nothing, which is how pickFromMenu
        // uses it.
        if (i >= 0) getChildAt(i).let { if (id == View.NO_ID) it else it.findViewById(id) }.performClick()
        return this
    }

    /** Clicks the entry titled [text] in the bottom menu last shown. */
    private fun pickFromMenu(text: String) {
        // The menu list is laid out first, so childCount counts its rendered entries before one is
        // matched by text.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rlv_pop_menus).click(-1)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == text }.performClick()
    }

    @Test
    fun aFileDownloadedFromItsFolderIsListedFinished() {
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "a.txt", RequestBody.create(MediaType.parse("text/plain"), "hello")).build()
        val url = JsonParser.parseString(OkHttpClient().newCall(Request.Builder().url(Backend.url + "Upload/UploadPrefixFile").post(upload).build())
            .execute().body()!!.string()).asJsonObject.get("Url").asString
        // The resource's parentRid matches the rid of the folder opened below, so that folder
        // lists it, and its location points at the bytes just uploaded.
        Backend.store.add(server.Drive.RESOURCES, JsonObject().apply {
            addProperty("parentRid", "dl-root"); addProperty("name", "a.txt"); addProperty("isDir", false); addProperty("location", url)
        })

        // The folder reaches the list screen through the "extra_data_model" intent extra.
        val folder = ResourceTable().apply { rid = "dl-root"; name = "Docs"; isDir = true }
        val files = Robolectric.buildActivity(ZenreZoListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ZenreZoListActivity::class.java).putExtra("extra_data_model", folder)).setup().get()
        until { files.adapter.list.isNotEmpty() }
        // Clicks the action view of row 0, the only row, which opens the bottom menu that
        // pickFromMenu reads.
        files.findViewById<RecyclerView>(R.id.baseRecyclerView).click(0, R.id.item_action)
        pickFromMenu(files.getString(R.string.local_download))
        // Each call queries the transfer database on a fresh single-thread executor and blocks
        // until the rows come back.
        fun saved() = Executors.newSingleThreadExecutor().submit(Callable { TransferDb.instance().downLoadFileDao().queryAll() }).get()
        // Waits until the database holds a.txt with downState 5, the state this test calls
        // finished.
        until { saved().any { it.fileName == "a.txt" && it.downState == 5 } }

        val transfers = Robolectric.buildActivity(TransferListActivity::class.java).setup().get()
        // Tapping the first entry of the second toolbar shows the menu from which the download
        // list is picked.
        transfers.secondToolBar!!.findViewById<RecyclerView>(R.id.rlv_bottom_tool_bar).click(0)
        pickFromMenu(transfers.getString(R.string.download_list_text))
        // the list holds the app's other downloads too (one JVM runs every test); it shows the row finished once it has read it
        until { transfers.workDownLoadListAdapter.list.any { it.fileName == "a.txt" && it.downState == 5 } }
        // `single` also fails if a.txt appears twice, so a duplicate row would not pass.
        val row = transfers.workDownLoadListAdapter.list.single { it.fileName == "a.txt" }
        assertEquals(5, row.downState)
        assertEquals("hello", File(row.savePath!!).readText())
    }

    @Test
    fun startAllWhileAFileDownloadsFreesItsSlotOnceItEnds() {
        // a file server that holds its answer until the test lets it go, so the download is still running
        val release = CountDownLatch(1)
        // Binding to port 0 on loopback takes any free port. The handler waits on the latch before
        // it answers, so the download stays open until the test releases it.
        val files = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex -> release.await(); ex.sendResponseHeaders(200, 5); ex.responseBody.use { it.write("hello".toByteArray()) } }
            // A cached thread pool keeps the server taking connections while one handler thread is
            // blocked on the latch.
            executor = Executors.newCachedThreadPool(); start()
        }
        val table = DownLoadFileTable().apply {
            downId = 9101; fileName = "slow.txt"; downLoadPathSuffix = "slow-9101"
            // The URL is built from the port the server actually bound.
            downLoadFilePath = "http://127.0.0.1:${files.address.port}/slow.txt"; savePath = File(App.instance.cacheDir, "slow.txt").path
        }
        val queue = WorkDownLoadQueueUtil.instance
        queue.addDownLoadTask(listOf(table))
        // The queued table is in the manager's downloading list before start-all is called.
        assertEquals(true, DownLoadFileManager.instance.getDownLoadingList().contains(table))

        // start-all is called while the request is still held by the server, which is the case
        // under test.
        queue.startAllOperate(true)  // start-all while it still runs
        release.countDown()
        // Polls the same table object handed to the queue, so this only passes if the download
        // code updates that instance's downState.
        until { table.downState == 5 }
        files.stop(0)
        assertEquals("hello", File(table.savePath!!).readText())
        // Once the download has ended, the queue must report no active tasks.
        assertFalse(queue.hasActiveTasks())
    }
}
