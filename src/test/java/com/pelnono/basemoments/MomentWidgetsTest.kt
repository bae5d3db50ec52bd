/*
 * Builds three moments widgets directly on a plain activity and drives them without showing any
 * window. The comment board comes from getBoardView, with the input as its first child and the
 * send button as its second. The share popup is built from a ContentModel holding a single text
 * content. The gallery is fed lists of empty UploadDyTable entries, and app state is cleared after
 * each test.
 */
package com.pelnono.basemoments

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.basemoments.widget.CommentPopWindow
import com.pelnono.basemoments.widget.MomentSharePopup
import com.pelnono.basemoments.widget.YHGallery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The moments widgets: the comment board, the share card and the picture gallery. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MomentWidgetsTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun theCommentBoardSendsTheTypedComment() {
        // Each sent DiscussModel's content is recorded here; a null model would be recorded as
        // null.
        val sent = ArrayList<String?>()
        val pop = CommentPopWindow(activity, object : CommonForDataCallBack<DiscussModel> {
            override fun callBack(data: DiscussModel?) { sent.add(data?.content) }
        })
        val board = pop.getBoardView()!!
        val input = board.getChildAt(0) as EditText
        // Send is tapped once before any text is typed; since the final list holds only the typed
        // comment, that empty tap sends nothing.
        board.getChildAt(1).performClick()
        input.setText("Nice trip")
        board.getChildAt(1).performClick()
        assertEquals(listOf("Nice trip"), sent)
        // After a successful send the input is expected to be empty.
        assertEquals("", input.text.toString())
    }

    @Test
    fun theShareCardShowsTheMomentsText() {
        val model = ContentModel().apply {
            dynamicNo = "D1"
            // The text holds HTML markup, and the card is expected to show it with the tags
            // stripped.
            contents = listOf(ContentsBean().apply { type = 1; text = "<p>Hello <b>all</b></p>" })
        }
        val card = MomentSharePopup(activity, model).contentView
        // With a dynamicNo set, the QR code container is expected to be visible.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.moment_qrcode_container).visibility)
        assertEquals("Hello all", card.findViewById<TextView>(R.id.share_tx).text.toString())
    }

    @Test
    fun theGalleryStripShowsFromTwoPicturesAndFollowsTheSelection() {
        val gallery = YHGallery(activity)
        val strip = gallery.findViewById<View>(R.id.gallery_body)
        gallery.files = arrayListOf(UploadDyTable())
        // One picture keeps the strip hidden; a second one makes it visible.
        assertEquals(View.GONE, strip.visibility)
        gallery.files = arrayListOf(UploadDyTable(), UploadDyTable())
        assertEquals(View.VISIBLE, strip.visibility)
        gallery.setSelectPosition(1)
        // setSelectPosition is expected to update the value that selectPosition reports.
        assertEquals(1, gallery.selectPosition)
    }
}
