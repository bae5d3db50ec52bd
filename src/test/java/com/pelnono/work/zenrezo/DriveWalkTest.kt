package com.pelnono.work.zenrezo

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.ColorDrawable
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import app.config.DriveConfig
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.componet_transfer.brokenOffUpload
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.fetch
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.ui.activity.WorkbenchFragment
import com.pelnono.work.utils.BusinessUtil
import com.pelnono.work.zenrezo.ui.FolderOperateActivity
import com.pelnono.work.zenrezo.ui.RecycleBinActivity
import com.pelnono.work.zenrezo.ui.TransferListActivity
import com.pelnono.work.zenrezo.ui.ZenreZoHomeActivity
import com.pelnono.work.zenrezo.ui.ZenreZoListActivity
import com.pelnono.work.zenrezo.utils.WorkUploadQueueUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import server.Backend
import server.Drive
import server.ci
import server.text
import start.AppStart
import start.HomeTabs
import start.StartHomeTest
import java.io.File
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The drive, walked from the home's workbench: its home, folders, uploads and downloads, sharing and the recycle bin, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class DriveWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    @Before
    fun signIn() {
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
        // the drive, as the user added it to the workbench
        if (Backend.store.list("commonservice/minimarket/app").none { it.ci("appId").text() == AppId.WORK_NET_DISK.appId }) {
            Backend.store.add("commonservice/minimarket/app", JsonObject().apply {
                addProperty("appId", AppId.WORK_NET_DISK.appId); addProperty("name", "Drive"); addProperty("appTypeId", 1); addProperty("appTypeName", "Office")
            })
        }
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /**
     * The after-test reset clears the enterprise selection, wipes MMKV and the sandbox, and clears
     * the router, so each test signs in from a clean state.
     */
    @After
    fun clearApp() {
        BusinessUtil.instance.setEnterpriseTable(null)
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /**
     * Returns the first non-null value of [what] within 30 seconds, pumping the main looper
     * between tries, and throws after one last try. Boolean checks turn false into null with
     * takeIf { it }.
     */
    private fun <T> until(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) { what()?.let { return it }; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return what() ?: throw AssertionError("never came")
    }

    /**
     * Runs [block] on a new single-thread executor and blocks for its result.
     */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Yields [v] and all of its descendants, depth first, parents before children.
     */
    private fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** What [root], laid out, shows with [text]. */
    private fun shown(root: View, text: String): View? {
        // Allowing up to 4000 px of height lets longer lists lay out more rows before they are
        // searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        // Only views that are shown and whose text equals [text] exactly count, so hidden copies
        // are skipped.
        return views(root).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }
    }

    /** Taps what [root] shows with [text] (the list row or the clickable around it, or the view [inside] the row). */
    private fun tap(root: View, text: String, inside: Int = View.NO_ID) {
        val label = shown(root, text) ?: throw AssertionError("nothing shows $text")
        // The label's ancestors, starting with the label itself. The row is the first of them
        // whose parent is a RecyclerView.
        val up = generateSequence(label) { it.parent as? View }
        val row = up.firstOrNull { it.parent is RecyclerView }
        // With [inside] set, the label must sit in a list row, or row!! throws. Otherwise the row
        // is tapped, or outside any list the nearest ancestor that has a click listener.
        click(if (inside != View.NO_ID) row!!.findViewById(inside) else row ?: up.first { it.hasOnClickListeners() })
    }

    /** A tap on [v] past the app's single-click guard, which reads the wall clock. */
    private fun click(v: View) {
        // The 600 ms sleep moves the wall clock past the guard window. idleFor then moves the
        // looper clock 600 ms too, so delayed posts from the click run.
        Thread.sleep(600)
        v.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * Reads the content of the latest popup window, and fails while no popup has been shown, which
     * is why the share step wraps it in runCatching.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Waits for [from] to start an activity, checks its class, then builds and sets up that
        // activity from the same intent, so its extras arrive.
        val next = until { shadowOf(from).nextStartedActivity }
        assertEquals(type.name, next.component?.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private fun names(list: ZenreZoListActivity) = list.adapter.list.map { it.name }

    /** The home, its workbench tab and the drive's entry there: gives the drive home. */
    private fun openDrive(): ZenreZoHomeActivity {
        // The last activity that AppStart.run returns is the home.
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.APPLICATION)
        val bench = home.currentFragment() as WorkbenchFragment
        until { shown(bench.requireView(), "Drive") }
        tap(bench.requireView(), "Drive", R.id.rl_item_flex_container)
        // Clicking the drive entry starts the drive home from the home activity, not from the
        // fragment.
        return follow(home, ZenreZoHomeActivity::class.java)
    }

    /** A folder made from [list]'s bottom bar and named [name]. */
    private fun createFolder(list: ZenreZoListActivity, name: String) {
        tap(list.bottomToolBar!!, list.getString(R.string.create_normal_folder_title))
        val form = follow(list, FolderOperateActivity::class.java)
        form.findViewById<EditText>(R.id.folderNameInput).setText(name)
        click(form.findViewById(R.id.btnFolderOperate))
        // The form finishing is the sign that the folder was accepted.
        until { form.isFinishing.takeIf { it } }
    }

    /** A folder [name] made on the drive home and opened there: its list. */
    private fun newFolder(drive: ZenreZoHomeActivity, name: String): ZenreZoListActivity {
        createFolder(drive, name)
        return open(drive, name)
    }

    /** The folder [name] opened from [drive]'s list. */
    private fun open(drive: ZenreZoHomeActivity, name: String): ZenreZoListActivity {
        until { shown(drive.findViewById(R.id.baseRecyclerView), name) }
        tap(drive.findViewById(R.id.baseRecyclerView), name)
        return follow(drive, ZenreZoListActivity::class.java)
    }

    /** [file] picked from the phone's files in [list]'s upload menu; waits till the stand-in holds it. */
    private fun upload(list: ZenreZoListActivity, file: File) {
        tap(list.bottomToolBar!!, list.getString(R.string.upload))
        tap(popup(), list.getString(R.string.local_mobile_file_text))
        // Uploading from the phone's files asks for a GET_CONTENT result, and the test answers
        // with a file Uri instead of a picker.
        val pick = shadowOf(list).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        until { Backend.store.list(Drive.RESOURCES).firstOrNull { it.ci("name").text() == file.name } }
        // The upload has left the local queue only when no queued entry still has this path.
        until { WorkUploadQueueUtil.instance.getUploadDataList().none { it.filePath == file.path }.takeIf { it } }
    }

    /** The menu of [list]'s row [name], and its entry [entry] tapped. */
    private fun rowMenu(list: ZenreZoListActivity, name: String, entry: String) {
        until { names(list).contains(name).takeIf { it } }
        // The row's action view opens the popup menu whose entry is tapped next.
        tap(list.findViewById(R.id.baseRecyclerView), name, R.id.item_action)
        tap(popup(), entry)
    }

    private fun file(name: String, text: String) = File(App.instance.cacheDir, name).apply { writeText(text) }

    @Test
    fun theWorkbenchsDriveEntryOpensTheDriveHomeWithItsSpaces() {
        val drive = openDrive()
        // The three built-in entries of the drive home.
        until { names(drive).containsAll(listOf("Enterprise folder", "Private space", "Recycle bin")).takeIf { it } }
        // the enterprise's quota is shown with the space its files use
        assertTrue(drive.findViewById<View>(R.id.ll_enterprise_capacity).visibility == View.VISIBLE)
    }

    @Test
    fun twoFoldersAreMadeAndOpenedAndAnEmptyNameIsRefused() {
        val drive = openDrive()
        createFolder(drive, "Plans")
        createFolder(drive, "Reports")
        until { names(drive).containsAll(listOf("Plans", "Reports")).takeIf { it } }

        // The form opened again, this time to try a blank name.
        tap(drive.bottomToolBar!!, drive.getString(R.string.create_normal_folder_title))
        val form = follow(drive, FolderOperateActivity::class.java)
        // The number of resources before the attempt, so the test can show nothing was added.
        val held = Backend.store.list(Drive.RESOURCES).size
        // A name of only spaces is expected to be refused like an empty one, by a toast showing
        // the name hint, with the form left open.
        form.findViewById<EditText>(R.id.folderNameInput).setText("  ")
        click(form.findViewById(R.id.btnFolderOperate))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(drive.getString(R.string.folder_name_hint), ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        assertEquals(held, Backend.store.list(Drive.RESOURCES).size)

        val reports = open(drive, "Reports")
        // The folder opened is the one passed to the list through "extra_data_model".
        assertEquals("Reports", (reports.intent.getSerializableExtra("extra_data_model") as com.pelnono.work.zenrezo.db.table.ResourceTable).name)
    }

    @Test
    fun twoFilesUploadedIntoAFolderAreListedAndOneDownloadsWithItsBytes() {
        val drive = openDrive()
        val folder = newFolder(drive, "Uploads")
        val notes = file("notes.txt", "first file")
        val budget = file("budget.pdf", "%PDF second file")
        upload(folder, notes)
        upload(folder, budget)

        // the transfer list keeps both uploads, each with its name, size and finished state
        click(folder.findViewById(R.id.rl_transfer_container))
        val transfers = follow(folder, TransferListActivity::class.java)
        for (picked in listOf(notes, budget)) {
            // Upload rows show the file name without its extension. The rest of each row is
            // searched from there.
            val title = until { shown(transfers.findViewById(R.id.baseRecyclerView), picked.nameWithoutExtension) }
            val row = generateSequence(title) { it.parent as? View }.first { it.parent is RecyclerView }
            // Each row must show the file size, formatted by the same extension the app uses, and
            // the upload-success text.
            for (label in listOf(picked.length().byte2FitMemorySizeOfFavorites(), transfers.getString(R.string.upload_success))) {
                assertTrue("${picked.name}: $label", views(row).any { (it as? TextView)?.text?.toString() == label })
            }
        }

        val again = open(drive, "Uploads")
        until { names(again).containsAll(listOf("notes.txt", "budget.pdf")).takeIf { it } }
        // each file row shows its type's icon
        fun icon(name: String) = (generateSequence(shown(again.findViewById(R.id.baseRecyclerView), name)) { it.parent as? View }
            .first { it.parent is RecyclerView }.findViewById<ImageView>(R.id.item_avatar).drawable as? ColorDrawable)?.color
        fun color(id: Int) = (ContextCompat.getDrawable(again, id) as ColorDrawable).color
        assertEquals(listOf(color(R.drawable.icon_file_txt), color(R.drawable.icon_file_pdf)), listOf(icon("notes.txt"), icon("budget.pdf")))
        rowMenu(again, "notes.txt", again.getString(R.string.local_download))
        // The download finishes once the transfer database holds notes.txt with downState 5, and
        // its saved file must hold the uploaded text.
        val done = until { onIo { TransferDb.instance().downLoadFileDao().queryAll() }.firstOrNull { it.fileName == "notes.txt" && it.downState == 5 } }
        assertEquals("first file", File(done.savePath!!).readText())
    }

    @Test
    fun aSharedFilesLinkIsCopiedAndADeletedFileComesBackFromTheRecycleBin() {
        val drive = openDrive()
        val shared = newFolder(drive, "Shared")
        upload(shared, file("plan.txt", "the plan"))
        upload(shared, file("memo.txt", "a memo"))
        val list = open(drive, "Shared")

        rowMenu(list, "plan.txt", list.getString(R.string.share))
        // The share step shows its popup later, so the test waits until a popup showing the
        // copy-link entry is there.
        until { runCatching { popup() }.getOrNull()?.let { shown(it, list.getString(R.string.copy_link)) } }
        tap(popup(), list.getString(R.string.copy_link))
        val link = until { (list.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString() }
        // `single` requires exactly one share record titled plan.txt.
        val share = Backend.store.list("favorites-ep/shared").single { it.ci("title").text() == "plan.txt" }
        // The copied link must contain the drive's share URL followed by the share's signature.
        assertTrue(link, link.contains(DriveConfig.shareUrl + share.ci("signature").text()))

        rowMenu(list, "plan.txt", list.getString(R.string.del_to_recycle_bin))
        // Deleting asks for confirmation in a dialog before the file moves to the recycle bin.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm))
        // The list must drop plan.txt and keep only memo.txt.
        until { (names(list) == listOf("memo.txt")).takeIf { it } }

        tap(drive.findViewById(R.id.baseRecyclerView), "Recycle bin")
        val bin = follow(drive, RecycleBinActivity::class.java)
        until { bin.recycleBinAdapter.list.firstOrNull { it.resourceName == "plan.txt" } }
        // The bin row shows the name without its extension, hence "plan".
        tap(bin.findViewById(R.id.baseRecyclerView), "plan", R.id.item_action)
        tap(popup(), bin.getString(R.string.restore_to_original_location))
        // Restoring puts plan.txt back into the open list, and a freshly opened list shows it as
        // well.
        until { list.adapter.list.firstOrNull { it.name == "plan.txt" } }
        val reopened = open(drive, "Shared")
        until { names(reopened).contains("plan.txt").takeIf { it } }
    }

    @Test
    fun anUploadBrokenOffPartWayResumesFromTheServersOffset() {
        // bytes no other upload sent (the server would answer a known file as held, by its md5)
        val content = "resumed 0123456789abcdef".toByteArray()
        val picked = File(App.instance.cacheDir, "resume.bin").apply { writeBytes(content) }
        // An earlier upload of this file broke off after 6 bytes
        val address = brokenOffUpload(picked, 6)

        val drive = openDrive()
        upload(newFolder(drive, "Resumed"), picked)
        // the rest went to the same upload, which now holds the whole file
        val res = Backend.store.list(Drive.RESOURCES).single { it.ci("name").text() == "resume.bin" }
        // The resource's location is the last path segment of the broken-off upload's address,
        // which shows the upload was resumed rather than started again.
        assertEquals(address.substringAfterLast('/'), res.ci("location").text())
        // All of the content can be fetched from that address, not only the first 6 bytes.
        assertEquals(String(content), fetch(address))
    }

    @Test
    fun aVideoWhoseFirstFrameCannotBeTakenIsUploadedWithoutAThumbnail() {
        val drive = openDrive()
        // the retriever takes no frame from this clip
        upload(newFolder(drive, "Clips"), file("clip.mp4", "a short clip"))
        val res = Backend.store.list(Drive.RESOURCES).single { it.ci("name").text() == "clip.mp4" }
        // The resource is stored with an empty icon field.
        assertEquals("", res.ci("icon").text())
    }
}
