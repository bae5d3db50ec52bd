/*
 * Walks the media screens from the screens that open them. Each test starts from a plain activity
 * or screen, picks up the started intent with next, builds that screen with Robolectric and drives
 * it, then uses handBack to deliver the result to the opener. The camera has no lens here, so
 * tests call its listener with PictureResult and VideoResult objects built through their
 * non-public constructors. Pictures are small bitmaps written as JPEG files into the cache
 * directory. Video and storage permissions are granted before each test, and reset clears the
 * selection, finishes all activities and wipes the MMKV store and the sandbox.
 */
package com.pelnono.media

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.otaliastudios.cameraview.size.Size
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.Permission
import com.pelnono.imbase.ui.activity.ShowBigMediaActivity
import com.pelnono.imbase.adapter.ChatAdapter
import com.pelnono.imdb.db.model.ImRemarkModel
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.media.ui.CameraActivity
import com.pelnono.media.ui.ImageChopActivity
import com.pelnono.media.ui.SeeAllVideoActivity
import com.pelnono.media.ui.SeeVideoActivity
import com.pelnono.media.widget.DownloadingDialog
import com.pelnono.work.WorkApp
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import server.Backend

/** The media screens walked from the screens that open them: camera, crop, video play and the big media view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class MediaScreensTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start() }
    }

    @Before
    fun grant() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*Permission.VIDEO, *Permission.STORAGE)

    @After
    fun reset() {
        AlbumSelectionConfig.cleanInstance
        AppManager.instance().finishAll()
        // The app's MMKV store is wiped so values one test writes do not reach the next.
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen [from] started (of type [type]), run. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // A started activity can come only after posted work runs, so the intent is polled up to
        // 100 times, 20 ms apart, idling the main looper between tries: about 2 seconds at most.
        var intent = shadowOf(from).nextStartedActivity
        repeat(100) { if (intent == null) { Thread.sleep(20); idle(); intent = shadowOf(from).nextStartedActivity } }
        // Fails if nothing was started, or if a different screen was.
        assertEquals(type.name, intent?.component?.className)
        // The looper is idled once more after setup so the work a screen posts while starting has
        // run before the test uses it.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Hands [screen]'s result back to [opener], which started it. */
    private fun handBack(screen: Activity, opener: Activity) {
        // The result is delivered under the screen's own intent, the one the opener started it
        // with.
        shadowOf(opener).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idle()
    }

    private fun laidOut(list: RecyclerView): RecyclerView = list.apply {
        // A RecyclerView creates its child views only once measured and laid out; an exact 480 by
        // 800 gives room for the first items, so getChildAt finds them.
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
    }

    private fun picture(file: String) = File(RuntimeEnvironment.getApplication().cacheDir, file).apply {
        // A 40 by 30 ARGB bitmap is compressed as JPEG at quality 90, and use closes the file
        // stream.
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    @Test
    fun aPictureShotFromTheShotsIsHandedBackIntoThem() {
        val opener = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SeeAllVideoActivity.startActivity(opener)
        val shots = next(opener, SeeAllVideoActivity::class.java)
        // "continue shooting", the first entry of the title bar
        laidOut(shots.findViewById(com.pelnono.base.R.id.toolbar_right_list)).getChildAt(0).performClick()
        val camera = next(shots, CameraActivity::class.java)

        // the lens is a device: its frame comes as the camera library delivers a taken picture
        val frame = byteArrayOf(-1, -40, -1, -32, 1, 2, 3)
        // The Stub's no-argument constructor is not public, so reflection makes it accessible; the
        // stub holds the bytes and a 40 by 30 size.
        val stub = PictureResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            .apply { data = frame; size = Size(40, 30) }
        // The PictureResult is built from the stub through its non-public constructor and handed
        // to the camera screen's listener as a taken picture.
        camera.listener.onPictureTaken(PictureResult::class.java.getDeclaredConstructor(PictureResult.Stub::class.java).apply { isAccessible = true }.newInstance(stub))
        // Waits about 2 seconds at most for the camera screen to finish after it handles the
        // picture.
        repeat(100) { if (!camera.isFinishing) { Thread.sleep(20); idle() } }
        handBack(camera, shots)

        // The shots screen now lists one item.
        assertEquals(1, shots.adapter.itemCount)
        val shot = AlbumSelectionConfig.instance.allImg.single()
        // The saved file holds exactly the delivered bytes, and its width is 40.
        assertArrayEquals(frame, File(shot.sourcePath).readBytes())
        assertEquals(40, shot.width)
    }

    @Test
    fun aRecordingOverOneSegmentIsCutAndAFailedCutStillAnswersTheShots() {
        val opener = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SeeAllVideoActivity.startActivity(opener)
        val shots = next(opener, SeeAllVideoActivity::class.java)
        laidOut(shots.findViewById(com.pelnono.base.R.id.toolbar_right_list)).getChildAt(0).performClick()
        val camera = next(shots, CameraActivity::class.java)

        // a plain recording of 47 s, delivered as the camera library hands over a taken video
        val recording = File(RuntimeEnvironment.getApplication().cacheDir, "r.mp4").apply { writeBytes(ByteArray(8)) }
        // The 8 bytes are not a real video, so the shadow retriever is given the duration, 47000
        // ms, for this path.
        ShadowMediaMetadataRetriever.addMetadata(recording.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "47000")
        val stub = VideoResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
            .apply { file = recording; size = Size(40, 30) }
        // Built and delivered as in the picture test, but as a taken video.
        camera.listener.onVideoTaken(VideoResult::class.java.getDeclaredConstructor(VideoResult.Stub::class.java).apply { isAccessible = true }.newInstance(stub))
        idle()

        // the cut was started (its progress dialog shown); the stand-in's ffmpeg fails the first command
        val progress = ShadowDialog.getLatestDialog()
        // The dialog was created but is no longer showing, and the camera still finishes with
        // RESULT_OK despite the failure.
        assertTrue(progress is DownloadingDialog && !progress.isShowing)
        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
    }

    @Test
    fun aPictureCroppedForTheAvatarComesBackAsTheSelection() {
        val opener = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // chopAlbum sets up the picker for cropping before it starts.
        AlbumSelector.create(opener).chopAlbum().start()
        val picker = next(opener, AlbumPickerActivity::class.java)
        val source = picture("a.jpg")
        // The adapter's list is replaced directly with one 40 by 30 entry for the written file.
        picker.adapter.list = arrayListOf(AlbumEntity(source.absolutePath, 1, "image/jpeg", 0, source.length(), 40, 30))
        picker.adapter.notifyDataSetChanged()
        // Tapping that entry opens the crop screen.
        laidOut(picker.recyclerView).getChildAt(0).performClick()

        val crop = next(picker, ImageChopActivity::class.java)
        // The bottom bar's button confirms the crop.
        crop.bottomToolBar!!.findViewById<View>(R.id.btn_bottom_tool_bar).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        val cropped = AlbumSelectionConfig.instance.selectAlbumList.single()
        // The selection holds one entry, pointing at a new non-empty file rather than the source.
        assertTrue(cropped.sourcePath != source.absolutePath && File(cropped.sourcePath).length() > 0)
        assertEquals(cropped.sourcePath, cropped.cutPath)

        // Handing the crop's result back makes the picker finish with RESULT_OK as well.
        handBack(crop, picker)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    }

    @Test
    fun aShotVideoTappedInTheShotsPlaysUntilItsPageIsLeft() {
        val opener = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "v.mp4").apply { writeBytes(ByteArray(8)) }
        // The selection holds a picture at index 0 and a 3000 ms video at index 1.
        AlbumSelectionConfig.instance.selectAlbumList.apply {
            add(AlbumEntity(picture("p.jpg").absolutePath, 1, "image/jpeg", 0, 1, 40, 30))
            add(AlbumEntity(video.absolutePath, 2, "video/mp4", 3000, 1, 40, 30))
        }
        SeeAllVideoActivity.startActivity(opener, 1)
        val shots = next(opener, SeeAllVideoActivity::class.java)
        // The second row, the video, is tapped.
        laidOut(shots.recyclerView).getChildAt(1).performClick()

        val viewer = next(shots, SeeVideoActivity::class.java)
        // The viewer keeps its players by page index, and page 1 holds the video.
        val player = viewer.adapter.videoHashMap[1]!!
        assertEquals(video.absolutePath, player.url)
        player.findViewById<View>(R.id.start).performClick()
        // Tapping start puts the player into the playing state.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)
        // Moving to page 0, the picture, returns the player to its normal state.
        viewer.onPageSelected(0)
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.currentState)
    }

    @Test
    fun aChatPictureTappedOpensFullScreen() {
        val chat = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val path = picture("c.jpg").absolutePath
        // A bare RecyclerView hosts a ChatAdapter, so the big media screen opens from the chat
        // row's own click.
        val list = RecyclerView(chat).apply { layoutManager = LinearLayoutManager(chat) }
        chat.setContentView(list)
        list.adapter = ChatAdapter().apply {
            setDatas(listOf(ChatMsgTable().apply {
                // One picture message whose text and remark fields all point at the written file.
                id = 1; type = 1; msgType = 4; msgStatus = 2; time = 1_000L; message = path
                remark = ImRemarkModel().apply { fileId = path; fileOldUrl = path; fileMime = "image/jpeg" }
            }))
        }
        // Clicking the row's style container opens the big media screen.
        laidOut(list).findViewById<View>(com.pelnono.imbase.R.id.rl_item_chat_style_container).performClick()

        val big = next(chat, ShowBigMediaActivity::class.java)
        assertEquals(1, big.b.viewPager.adapter!!.count)
        // One page, so the indicator reads "1/1".
        assertEquals("1/1", big.findViewById<TextView>(R.id.tv_view_indicator).text.toString())
    }
}
