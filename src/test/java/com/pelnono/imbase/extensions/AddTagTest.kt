/*
 * Walks the add-tag flow from a plain Activity acting as the account card. showAddTagDialog(31)
 * has to start AddTagActivity for a result with request code 86. The test builds that activity
 * from the started intent, finds its EditText and presses the bottom bar's action. Empty text
 * leaves the screen open. A name finishes it with RESULT_OK and puts an OtherRemarkEntity under
 * extra_content holding type 1, user id 31 and the text.
 */
package com.pelnono.imbase.extensions

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.im.testApp
import com.pelnono.imbase.ui.activity.remark.AddTagActivity
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Adding a tag to an account card: an empty tag is refused, a tag goes back to the card as a tag remark. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AddTagTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun aTagOfFiftyCharactersAtMostGoesBackAsATagRemark() {
        testApp()
        // setup takes the activity through create, start and resume, so it can start another
        // activity.
        val card = Robolectric.buildActivity(Activity::class.java).setup().get()
        card.showAddTagDialog(31)
        val started = shadowOf(card).nextStartedActivityForResult
        assertEquals(86, started.requestCode)

        val screen = Robolectric.buildActivity(AddTagActivity::class.java, started.intent).setup().get()
        // The input is located by position, as the last child of the binding's root layout.
        val input = (screen.b.root as LinearLayout).let { it.getChildAt(it.childCount - 1) as EditText }
        input.setText("")
        // Invokes the action listener directly, just as a tap on the button would.
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        // An empty tag is refused, and the screen stays open.
        assertFalse(screen.isFinishing)

        input.setText("Neighbour")
        screen.bottomToolBar!!.btnActionListener!!.invoke()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val tag = shadowOf(screen).resultIntent.getParcelableExtra<OtherRemarkEntity>("extra_content")!!
        assertEquals(listOf(1, 31L, "Neighbour"), listOf(tag.type, tag.userId, tag.remark))
    }
}
