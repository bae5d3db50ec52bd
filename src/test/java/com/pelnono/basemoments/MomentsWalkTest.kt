package com.pelnono.basemoments

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chinalwb.are.AREditText
import com.chinalwb.are.spans.AreUrlSpan
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.utils.Permission
import com.pelnono.basemoments.ui.DetailActivity
import com.pelnono.basemoments.ui.EditLabelsActivity
import com.pelnono.basemoments.ui.EditRichTextActivity
import com.pelnono.basemoments.ui.PublishActivity
import com.pelnono.basemoments.ui.UserPageActivity
import com.pelnono.basemoments.widget.CommentboardView
import com.pelnono.basemoments.widget.YHGallery
import com.pelnono.imbase.ui.ChatWalk.laidOut
import com.pelnono.imbase.ui.ChatWalk.rowShowing
import com.pelnono.imbase.ui.ChatWalk.until
import com.pelnono.imdb.db.ImDb
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.user.ui.MenuActivity
import com.pelnono.work.WorkApp
import com.pelnono.work.WorkChatLogFragment
import com.pelnono.work.WorkHomeTabActivity
import java.io.File
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast
import server.Backend
import server.ci
import server.text
import start.AppStart
import start.StartHomeTest

/** The moments jobs walked from the signed-in home: the user's page, publishing, a moment's detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class MomentsWalkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startStandIn() { Backend.start(); StartHomeTest.clearRouter() }
    }

    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Granted before sign-in, so each test starts with the storage permissions already held by
        // the application.
        shadowOf(app).grantPermissions(*Permission.STORAGE)
        // myPage depends on this sign-in having reached the home; AppStart.run() picks it up
        // there.
        StartHomeTest.enterpriseSignIn(StartHomeTest.acme())
    }

    /**
     * The cleanup runs after every test, even a failed one, because each step empties state that
     * outlives a single test.
     */
    @After
    fun clearApp() {
        // The album selection is a singleton that the first test fills directly, so it has to be
        // emptied here.
        AlbumSelectionConfig.instance.selectedList.clear()
        ImDb.instance().exit()
        App.instance.mmkv.clearAll()
        AppSandbox.clearInstance()
        StartHomeTest.clearRouter()
    }

    /** [view] tapped, and the click guard's half second let pass. */
    private fun tap(view: View) {
        // performClick runs the listener at once; whatever it posts runs only once the looper is
        // idled below.
        view.performClick()
        // the click guard counts by the wall clock
        Thread.sleep(600)
        // idleFor also moves the main looper's clock 600 ms on, so posts delayed by the click
        // guard or by the screen become due and run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /**
     * Fails unless the intent targets [screen], so a wrong hop shows up as a class-name mismatch
     * instead of a wrong activity. A null intent fails the same way. setup() drives the built
     * activity through create, start and resume.
     */
    private fun <T : Activity> follow(screen: Class<T>, intent: Intent?): T {
        assertEquals(screen.name, intent?.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** The screen a route opened (the router starts it from the application, its interceptors run first). */
    private fun <T : Activity> routed(screen: Class<T>): T = follow(screen,
        until { generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.component?.className == screen.name } })

    /**
     * Detail screens are reached only through the router, so the routed lookup is used here.
     */
    private fun routedDetail(): DetailActivity = routed(DetailActivity::class.java)

    /** The signed-in user's page, reached from the home: the chat log's avatar opens the personal menu, whose header opens it. */
    private fun myPage(): UserPageActivity<*> {
        // The last activity AppStart.run() leaves behind must be the home tab, and its current
        // fragment must be the chat log, or the casts fail.
        val home = AppStart.run().last() as WorkHomeTabActivity
        tap((home.currentFragment() as WorkChatLogFragment).toolbar!!.b!!.e)
        // The menu is started straight from the home activity, so it is read from the home's
        // started intents and not through the router.
        val menu = follow(MenuActivity::class.java, shadowOf(home).nextStartedActivity)
        // The menu header opens the user page through the router, hence routed on the next line.
        tap(menu.findViewById(R.id.action_llyt))
        return routed(UserPageActivity::class.java)
    }

    /** The moments of [page] as shown: each row's text and picture count. */
    private fun shown(page: UserPageActivity<*>): List<String> {
        // laidOut gives the list after layout, so that view holders exist for its rows.
        val list = laidOut(page.findViewById<RecyclerView>(R.id.rv_user_moments))
        // Every adapter position must have a laid-out holder or the !! fails, so this only suits a
        // page whose moments all fit on screen. Each row comes out like "Beach day / 2 pictures".
        return (0 until page.adapter.itemCount).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            row.findViewById<TextView>(R.id.tv_moment_text).text.toString() + " / " + row.findViewById<TextView>(R.id.tv_moment_pictures).text
        }
    }

    /** A picture file on the device, as the album hands it back. */
    private fun picture(name: String) = AlbumEntity(File(app.cacheDir, name).apply { writeText("picture $name") }.path, 1, "image/jpeg", 0L, 11L, 0, 0)

    /**
     * Matches records of one store family to a moment by dynamicNo, compared as text.
     */
    private fun kept(family: String, dynamicNo: String) = Backend.store.list(family).filter { it.ci("dynamicNo").text() == dynamicNo }

    @Test
    fun theUserPublishesTwoMomentsAndCommentsLikesAndSharesOne() {
        // The first moment has text only, the second has two pictures and text. Only the second is
        // then commented on, liked and shared.
        val page = myPage()
        // a moment of text
        tap(page.findViewById(R.id.tv_user_publish))
        // The publish screen is started by the page itself, not by the router.
        val first = follow(PublishActivity::class.java, shadowOf(page).nextStartedActivity)
        first.findViewById<EditText>(R.id.et_publish_text).setText("Morning run")
        tap(first.findViewById(R.id.tv_publish_send))
        // The takeIf turns false into null, so the wait lasts until sending has finished the
        // publish screen.
        until { first.isFinishing.takeIf { it } }
        // a moment with two pictures, picked with the album of the publish menu
        tap(page.findViewById(R.id.tv_user_publish))
        val second = follow(PublishActivity::class.java, shadowOf(page).nextStartedActivity)
        tap(second.findViewById(R.id.tv_publish_add))
        // The add button opens a popup, whose menu list is reached through the latest popup
        // window.
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rlv_calendar_menu)
        tap(rowShowing(menu, second.getString(R.string.publish_menu_album)))
        // The album picker is started for a result and is never built. The test plays its part on
        // the next lines.
        val album = shadowOf(second).nextStartedActivityForResult
        assertEquals(AlbumPickerActivity::class.java.name, album.intent.component!!.className)
        // The selection is written into the shared singleton, and the result below carries no
        // data. The publish screen's two gallery files can therefore only have come from this
        // selection.
        AlbumSelectionConfig.instance.selectedList.addAll(listOf(picture("beach.jpg"), picture("sea.jpg")))
        shadowOf(second).receiveResult(album.intent, Activity.RESULT_OK, null)
        assertEquals(2, second.findViewById<YHGallery>(R.id.gallery_publish).files.size)
        second.findViewById<EditText>(R.id.et_publish_text).setText("Beach day")
        tap(second.findViewById(R.id.tv_publish_send))
        until { second.isFinishing.takeIf { it } }

        // Waits until the newest moment, at position 0, is the second one published. The page
        // lists the newest first.
        until { page.adapter.list.takeIf { it.firstOrNull()?.contents?.firstOrNull()?.text?.contains("Beach day") == true } }
        // Only the first two rows are compared, as the page may hold other moments further down.
        assertEquals(listOf("Beach day / 2 pictures", "Morning run / 0 pictures"), shown(page).take(2))
        val beach = page.adapter.list[0]
        // single fails unless exactly one stored moment carries this dynamicNo.
        val held = Backend.store.list("ativityservice/dynamic").single { it.ci("dynamicNo").text() == beach.dynamicNo }
        // The stored moment carries the signed-in user's id as text.
        assertEquals("7", held.ci("userId").text())
        val files = (held.ci("remark") as JsonObject).ci("coverFiles") as JsonArray
        assertEquals(2, files.size())
        assertEquals(listOf("picture beach.jpg", "picture sea.jpg"), files.map { f ->
            String(java.net.URL((f as JsonObject).ci("filePath").text()).readBytes())
        })

        // its detail: comment, like and share
        tap(laidOut(page.findViewById<RecyclerView>(R.id.rv_user_moments)).findViewHolderForAdapterPosition(0)!!.itemView)
        // The row tap reaches the detail through the router.
        val detail = routedDetail()
        // The detail loads its text asynchronously, so the test waits for it before checking the
        // gallery.
        until { detail.findViewById<TextView>(R.id.tv_detail_text).text.toString().takeIf { it == "Beach day" } }
        assertEquals(2, detail.findViewById<YHGallery>(R.id.gallery_detail).files.size)

        tap(detail.findViewById(R.id.tv_detail_comment))
        // The comment board lives in a popup, not in the detail's own layout.
        val board = shadowOf(app).latestPopupWindow.contentView.findViewById<CommentboardView>(R.id.commentboard_view)
        (board.getChildAt(0) as EditText).setText("Lovely")
        // Sends what was typed into the board's first child.
        tap(board.getChildAt(1))
        val comments = detail.findViewById<LinearLayout>(R.id.ll_detail_comments)
        // Waits for the comment to come back as a single row in the detail's comment list.
        until { comments.takeIf { it.childCount == 1 } }
        assertEquals("Lovely", (comments.getChildAt(0) as TextView).text.toString())
        // The comment must also be stored under this moment's dynamicNo in the discuss family.
        assertEquals(listOf("Lovely"), kept("ativityservice/discuss", beach.dynamicNo!!).map { it.ci("content").text() })

        tap(detail.findViewById(R.id.tv_detail_like))
        until { detail.findViewById<TextView>(R.id.tv_detail_like).text.toString().takeIf { it == "Liked" } }
        // One like is exactly one stored record under this moment.
        assertEquals(1, kept("ativityservice/api/momdissetup", beach.dynamicNo!!).size)

        // shared to WeChat, which is installed
        val wx = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        // Registering a launcher activity for this package makes the package manager report it as
        // installed. Only the first share target is registered.
        shadowOf(app.packageManager).addActivityIfNotPresent(wx)
        shadowOf(app.packageManager).addIntentFilterForActivity(wx, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        tap(detail.findViewById(R.id.tv_detail_share))
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.moment_share_wx))
        // The share starts an activity in the registered package.
        assertEquals("com.tencent.mm", shadowOf(detail).nextStartedActivity.component?.packageName)
        until { kept("ativityservice/api/share", beach.dynamicNo!!).singleOrNull() }
        // shared to QQ, which is not installed: the user is told so
        tap(detail.findViewById(R.id.tv_detail_share))
        // This target is never registered, so the share is refused and no activity is expected.
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.moment_share_qq))
        // The toast text is the two resources joined with nothing in between.
        assertEquals(app.getString(R.string.moment_share_qq_) + app.getString(R.string.moment_share_uninstall), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMomentsLinkInAMomentsTextOpensThatMoment() {
        // moments of the user's written in the rich editor elsewhere: the second links to the first
        fun moment(html: String) = Backend.store.add("ativityservice/dynamic", JsonObject().apply {
            // Stored under the same user id the signed-in account has, so these moments appear on
            // that user's page.
            addProperty("userId", 7)
            add("contents", JsonArray().apply { add(JsonObject().apply { addProperty("type", 1); addProperty("text", html) }) })
        }).also { it.addProperty("dynamicNo", it.ci("id").text()) }
        // The store assigns the id; the lines above copy it into dynamicNo, which is what the link
        // points at.
        val sunset = moment("<p>Sunset at the pier</p>").ci("dynamicNo").text()
        // Added last, so it comes first on the page.
        moment("<p>Look: <a href=\"moments://$sunset\">my sunset</a></p>")

        val page = myPage()
        // Waits until both seeded moments are loaded before reading row 0.
        until { page.adapter.list.takeIf { it.size >= 2 } }
        val text = laidOut(page.findViewById<RecyclerView>(R.id.rv_user_moments)).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<TextView>(R.id.tv_moment_text)
        // The HTML is shown as plain text, without the paragraph and anchor tags.
        assertEquals("Look: my sunset", text.text.toString())
        // a tap on the link
        val shown = text.text as Spanned
        // The anchor must become exactly one AreUrlSpan.
        val link = shown.getSpans(0, shown.length, AreUrlSpan::class.java).single()
        // Uses the offset in the middle of the span. For "Look: my sunset" the span runs from 6 to
        // 15, so the offset is 10, well inside the link.
        val at = (shown.getSpanStart(link) + shown.getSpanEnd(link)) / 2
        val line = text.layout.getLineForOffset(at)
        // Layout coordinates leave out the padding, which is added back to get view coordinates.
        val x = text.layout.getPrimaryHorizontal(at) + text.totalPaddingLeft
        // The vertical midpoint of the offset's line, in view coordinates.
        val y = (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f + text.totalPaddingTop
        // A down followed by an up at the same point counts as a tap on the link span.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) text.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        // The link opens the linked moment through the router, which the detail text then
        // confirms.
        val detail = routedDetail()
        until { detail.findViewById<TextView>(R.id.tv_detail_text).text.toString().takeIf { it == "Sunset at the pier" } }
    }

    @Test
    fun aMomentIsPublishedWithLabelsAndRichTextAndNotWithNothing() {
        val page = myPage()
        tap(page.findViewById(R.id.tv_user_publish))
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // after label editing.
        val started = shadowOf(page).nextStartedActivity
        assertEquals(PublishActivity::class.java.name, started.component?.className)
        val publishing = Robolectric.buildActivity(PublishActivity::class.java, started).setup()
        val publish = publishing.get()
        // nothing written or picked: refused
        tap(publish.findViewById(R.id.tv_publish_send))
        assertEquals(publish.getString(R.string.moments_publish_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(publish.isFinishing)

        // Opens the add popup and taps the row that shows the given string.
        fun menuRow(name: Int) {
            tap(publish.findViewById(R.id.tv_publish_add))
            tap(rowShowing(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.rlv_calendar_menu), publish.getString(name)))
        }
        // two labels, a third taken off again
        menuRow(R.string.publish_menu_label)
        // The label editor is started straight from the publish screen.
        val labels = follow(EditLabelsActivity::class.java, shadowOf(publish).nextStartedActivity)
        for (label in listOf("Kayak", "Harbour", "Rain")) {
            labels.findViewById<EditText>(R.id.et_label).setText(label)
            tap(labels.findViewById(R.id.tv_label_add))
        }
        // Tapping a chip removes it: index 2 is "Rain", the third label added.
        tap(labels.findViewById<FlexboxLayout>(R.id.fl_labels).getChildAt(2))
        tap(labels.findViewById(R.id.tv_labels_done))
        assertTrue(labels.isFinishing)
        // The labels come back without a result, so the publish screen is paused and resumed
        // before its labels are read.
        publishing.pause().resume()
        fun labelsOf(shown: FlexboxLayout) = (0 until shown.childCount).map { shown.getChildAt(it).findViewById<TextView>(R.id.label_board_tx).text.toString() }
        assertEquals(listOf("Kayak", "Harbour"), labelsOf(publish.findViewById(R.id.fl_publish_labels)))

        // a rich-text block with bold words
        menuRow(R.string.publish_menu_text)
        // The rich-text editor is started for a result. Its result is handed back by hand below.
        val asked = shadowOf(publish).nextStartedActivityForResult
        val rich = follow(EditRichTextActivity::class.java, asked.intent)
        val editor = rich.findViewById<AREditText>(R.id.are_rich_text)
        editor.setText("Paddled out at dawn")
        // Selects the first seven characters, "Paddled", which bold then applies to.
        editor.setSelection(0, 7)
        tap(rich.findViewById(R.id.tv_rich_bold))
        tap(rich.findViewById(R.id.tv_rich_done))
        assertEquals(Activity.RESULT_OK, shadowOf(rich).resultCode)
        // The editor's own result intent is passed back to the publish screen.
        shadowOf(publish).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(rich).resultIntent)
        tap(publish.findViewById(R.id.tv_publish_send))
        until { publish.isFinishing.takeIf { it } }

        // Waits until the newest moment is this one.
        until { page.adapter.list.takeIf { it.firstOrNull()?.contents?.firstOrNull()?.text?.contains("Paddled") == true } }
        val moment = page.adapter.list[0]
        val held = Backend.store.list("ativityservice/dynamic").single { it.ci("dynamicNo").text() == moment.dynamicNo }
        // The stored labels are the two kept, in the order they were added.
        assertEquals(listOf("Kayak", "Harbour"), (held.ci("labels") as JsonArray).map { it.asString })
        // The bold selection is stored as a b tag around exactly "Paddled".
        assertTrue(((held.ci("contents") as JsonArray)[0] as JsonObject).ci("text").text()!!.contains("<b>Paddled</b> out at dawn"))

        // its detail: the bold words and the labels
        tap(laidOut(page.findViewById<RecyclerView>(R.id.rv_user_moments)).findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = routedDetail()
        // The detail text is waited for with its spans, then read as Spanned.
        val text = until { detail.findViewById<TextView>(R.id.tv_detail_text).text.takeIf { it.toString() == "Paddled out at dawn" } } as Spanned
        // Exactly one bold span is expected, covering "Paddled". Other StyleSpans are left out by
        // the BOLD filter.
        assertEquals(listOf("Paddled"), text.getSpans(0, text.length, StyleSpan::class.java).filter { it.style == Typeface.BOLD }
            .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        assertEquals(listOf("Kayak", "Harbour"), labelsOf(detail.findViewById(R.id.fl_detail_labels)))
    }
}
