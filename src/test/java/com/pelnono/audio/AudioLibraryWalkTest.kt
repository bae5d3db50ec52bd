/*
 * Walks the audio library from the app's signed-in start through the workbench into
 * AudioHomeActivity, with Backend's store as the server. Each test seeds a workbench entry, a
 * group and two audios, feeds the shadow microphone a generated source and grants the audio
 * permissions. Afterwards it removes what it seeded or created and clears the enterprise, MMKV,
 * the App and the router. Helpers read the rows, tap past the click guard, pick popup menu entries
 * and fill the name editor.
 */
package com.pelnono.audio

import android.app.Activity
import android.media.AudioRecord
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AppId
import com.google.gson.JsonObject
import com.pelnono.audio.activity.AudioHomeActivity
import com.pelnono.audio.widgets.AudioRecordPopup
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.StoragePaths
import com.pelnono.base.utils.Permission
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.device.R
import com.pelnono.imbase.ui.ChatWalk.laidOut
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imbase.ui.ChatWalk.viewsOf
import com.pelnono.imdb.model.MUTI_TYPE
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkHomeTabActivity
import com.pelnono.work.ui.activity.WorkbenchFragment
import com.pelnono.work.ui.adapter.MinAppAdapter
import com.pelnono.work.utils.BusinessUtil
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import server.Backend
import server.ci
import server.same
import server.text
import start.AppStart
import start.HomeTabs
import start.StartHomeTest

/**
 * The workbench's audio library, walked from the signed-in start: the server's group with its two
 * audios, a clip recorded and named (an empty name refused) that the server keeps, one renamed, one
 * deleted, the rest reordered in sort mode as the server then keeps them, and a download; a clip
 * cancelled while held ends its recording and frees the microphone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class AudioLibraryWalkTest {
    companion object {
        /**
         * Backend starts once for the class, and the router is cleared before any test runs.
         */
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }

        /**
         * Store paths of the workbench apps, the audio groups and the audios.
         */
        const val WORKBENCH = "commonservice/minimarket/app"
        const val GROUPS = "device/audio/group"
        const val AUDIOS = "device/audio"
    }

    /**
     * Id of the group seeded in signIn; mine() and clearApp filter by it.
     */
    private lateinit var group: String

    @Before
    fun signIn() {
        // The workbench entry that opens the library; library() finds it by the name "Sounds", and
        // clearApp removes it by that name.
        Backend.store.add(WORKBENCH, JsonObject().apply {
            addProperty("appId", AppId.LIBRARY_AUDIO_HGWORK.appId); addProperty("name", "Sounds"); addProperty("appTypeId", 1)
        })
        // The id is read back from the stored record, so later filters match the value the server
        // assigned.
        group = Backend.store.add(GROUPS, JsonObject().apply { addProperty("name", "Shop door") }).ci("id").text()!!
        // Two audios of type 1 and size 3 are seeded into the group in this order.
        for (name in listOf("Doorbell", "Welcome")) Backend.store.add(AUDIOS, JsonObject().apply {
            addProperty("name", name); addProperty("groupId", group); addProperty("type", 1); addProperty("size", 3)
        })
        // the microphone: 8000 stereo 16-bit frames a second, as AudioRecordPopup records them
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                // 8000 frames × 2 channels × 2 bytes make 32000 bytes a second, so each read
                // sleeps as long as real capture would; 64000 bytes take about 2 s.
                Thread.sleep(sizeInBytes * 1000L / 32000)
                // Every byte is 7, so the recorded file, the upload and the download can be
                // compared byte for byte.
                audioData.fill(7, offsetInBytes, offsetInBytes + sizeInBytes)
                return sizeInBytes
            }
        })
        // Granted up front, so recording starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.AUDIOCHAT)
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
    }

    @After
    fun clearApp() {
        // The source is removed so later tests get the default microphone.
        ShadowAudioRecord.clearSource()
        // The audios are found through the group id, and all of them are removed in one call with
        // the entry and the group.
        Backend.store.remove(Backend.store.list(WORKBENCH).filter { it.ci("name").text() == "Sounds" } + mine() +
            Backend.store.list(GROUPS).filter { it.ci("name").text() == "Shop door" })
        BusinessUtil.instance.setEnterpriseTable(null)
        // Cleared so the next sign-in starts without saved state.
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** The audios the server keeps in the group, in the order it lists them. */
    private fun mine() = Backend.store.list(AUDIOS).filter { same(it.ci("groupId").text(), group) }
        .sortedBy { it.ci("sort")?.asInt ?: Int.MAX_VALUE }

    /** The audio library opened from its workbench entry. */
    private fun library(): AudioHomeActivity {
        HomeTabs.keep()
        // The last activity AppStart.run starts is taken as the home tabs screen.
        val home = AppStart.run().last() as WorkHomeTabActivity
        HomeTabs.tap(home, AppId.APPLICATION)
        val bench = home.currentFragment() as WorkbenchFragment
        val apps = bench.b.rvMinApps
        // Waits until the adapter lists a body item named Sounds and takes its position.
        val at = until { (apps.adapter as MinAppAdapter).list.indexOfFirst { it.mutiType == MUTI_TYPE.BODY && it.name == "Sounds" }.takeIf { it >= 0 } }
        // The clickable container sits inside the item view; laidOut lays the list out first so
        // the view holder exists.
        laidOut(apps).findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.rl_item_flex_container).performClick()
        // Waits for the intent the workbench started, then builds the library screen from it by
        // hand.
        val intent = until { shadowOf(home).nextStartedActivity }
        assertEquals(AudioHomeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AudioHomeActivity::class.java, intent).setup().get()
    }

    /** The titles of the screen's rows: each group, then its audios. */
    private fun rows(screen: AudioHomeActivity): List<String> = laidOut(screen.b.baseRecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.item_title).text.toString() }
    }

    /** The row titled [title]. */
    private fun row(screen: AudioHomeActivity, title: String): View = laidOut(screen.b.baseRecyclerView).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.item_title).text.toString() == title }
    }

    /** Taps [view] past the single-click guard of the tap before. */
    private fun tap(view: View) {
        // Advances the main looper 600 ms so the guard against quick repeat taps lets this tap
        // through, then runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the view of [root] showing [text] (or the clickable one around it). */
    private fun tap(root: View, text: String) =
        tap(generateSequence(viewsOf(laidOut(root)).first { (it as? TextView)?.text?.toString() == text }) { it.parent as? View }.first { it.hasOnClickListeners() })

    /**
     * Taps an entry of the latest popup window by its text.
     */
    private fun menu(text: String) = tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, text)

    /** The names typed in turn in the name screen [from] opened: each but the last refused, the last handed back. */
    private fun name(from: Activity, vararg texts: String) {
        // The name screen was started for a result. It is built here from that intent, and its
        // result intent is handed back to from by hand.
        val asked = shadowOf(from).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(CommonEditTextActivity::class.java, asked.intent).setup().get()
        texts.forEachIndexed { i, text ->
            editor.findViewById<EditText>(com.pelnono.base.R.id.et_common_edit).setText(text)
            editor.bottomToolBar!!.btnActionListener!!.invoke()
            // Only the last text may close the editor; an earlier one, such as "", must leave it
            // open.
            assertEquals(i == texts.lastIndex, editor.isFinishing)
        }
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
    }

    @Test
    fun recordedAudiosAreAddedRenamedDeletedSortedAndDownloaded() {
        val screen = library()
        // Rows load from the server, so the list is polled until the group shows; dropWhile skips
        // the rows above it.
        until { rows(screen).takeIf { "Shop door" in it } }
        assertEquals(listOf("Shop door", "Doorbell", "Welcome"), rows(screen).dropWhile { it != "Shop door" }.take(3))

        // a clip held to record, then confirmed and named
        tap(row(screen, "Shop door").findViewById(R.id.item_action))
        // The group's action button opens the recording popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as AudioRecordPopup
        val hold = popup.contentView.findViewById<View>(R.id.record_btn)
        // Pressing the record button starts capture. It stays held until 64000 bytes, about 2 s of
        // sound, are on disk.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        until { File(popup.pcmFilePath).takeIf { it.length() >= 64000 } }
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        until { popup.recordingFlag == false }
        Thread.sleep(500)  // the recording thread's last write
        // This view confirms the clip and opens the name editor, where "" is refused and then
        // "Chime" is accepted.
        popup.contentView.findViewById<View>(R.id.tv_pop_title2).performClick()
        name(screen, "", "Chime")
        until { rows(screen).takeIf { "Chime" in it } }
        val chime = mine().single { it.ci("name").text() == "Chime" }
        assertEquals("1", chime.ci("type").text())
        // The size is in whole seconds: e.g. 70400 bytes / 32000 = 2.
        assertEquals(File(popup.pcmFilePath).length() / 32000, chime.ci("size")!!.asLong)
        // The file fetched from the file base URL must hold exactly the recorded bytes.
        assertArrayEquals(File(popup.pcmFilePath).readBytes(), URL(StoragePaths.getFileBaseUrl() + chime.ci("url").text()).readBytes())

        tap(row(screen, "Welcome").findViewById(R.id.item_action))
        // The menu entry is found by the formatted rename text for this audio.
        menu(screen.getString(R.string.update_format_text, "Welcome"))
        name(screen, "Greeting")
        until { rows(screen).takeIf { "Greeting" in it && "Welcome" !in it } }

        tap(row(screen, "Doorbell").findViewById(R.id.item_action))
        menu(screen.getString(R.string.delete_format_text, "Doorbell"))
        until { rows(screen).takeIf { "Doorbell" !in it } }
        // After the rename and the delete, the server keeps Greeting and then Chime; mine() orders
        // by sort and puts records without a sort last.
        assertEquals(listOf("Greeting", "Chime"), mine().map { it.ci("name").text() })

        // sort mode: Chime dragged above Greeting, then done
        tap(screen.toolbar!!, screen.getString(R.string.sort))
        val list = screen.b.baseRecyclerView
        // The long press on the action handle starts the drag, and onItemMove is then called
        // directly to move Chime onto Greeting's place.
        row(screen, "Chime").findViewById<View>(R.id.item_action).performLongClick()
        screen.onItemMove(list.getChildViewHolder(row(screen, "Chime")), list.getChildViewHolder(row(screen, "Greeting")))
        tap(screen.toolbar!!, screen.getString(R.string.done))
        // Done saves the order; the server's sort values must now put Chime first.
        until { mine().map { it.ci("name").text() }.takeIf { it == listOf("Chime", "Greeting") } }
        assertEquals(listOf("Shop door", "Chime", "Greeting"), rows(screen).dropWhile { it != "Shop door" }.take(3))

        tap(row(screen, "Chime").findViewById(R.id.item_action))
        menu(screen.getString(R.string.download))
        // The download goes to the download folder under the audio's name with a .pcm suffix;
        // polling waits until it reaches the full length.
        val saved = File(StoragePaths.downloadDir, "Chime.pcm")
        until { saved.takeIf { it.length() == File(popup.pcmFilePath).length() } }
        assertArrayEquals(File(popup.pcmFilePath).readBytes(), saved.readBytes())
        // The loading dialog must be gone once the download is done.
        assertFalse(screen.loadingDialog?.isShowing == true)
    }

    @Test
    fun aRecordingCancelledWhileHeldStopsAndFreesTheMicrophone() {
        val screen = library()
        until { rows(screen).takeIf { "Shop door" in it } }
        tap(row(screen, "Shop door").findViewById(R.id.item_action))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as AudioRecordPopup
        popup.contentView.findViewById<View>(R.id.record_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        until { File(popup.pcmFilePath).takeIf { it.length() > 0 } }
        // This view cancels the clip while the record button is still held down.
        popup.contentView.findViewById<View>(R.id.tv_pop_title).performClick()
        // Waits until no thread with the recorder's thread name is alive.
        until { Thread.getAllStackTraces().keys.none { it.name == "录制音频" }.takeIf { it } }
        // The AudioRecord must be released, which puts its state back to uninitialized.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, popup.audioRecord.state)
    }
}
