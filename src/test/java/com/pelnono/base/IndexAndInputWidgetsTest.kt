/*
 * Exercises three custom views with no layout file: each is created in code on a set-up activity,
 * given an exact size through the sized helper, then driven with synthetic touches or setters. The
 * SideBar is drawn before and after each touch, as real frames would be. The ClearEditText checks
 * read the right compound drawable slot as the visible clear button.
 */
package com.pelnono.base

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.base.view.TriangleTextView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.base.widget.SideBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The contact list's letter index picks the letter under the finger; the clear button empties a field; a triangle label built in code shows its text. */
@RunWith(RobolectricTestRunner::class)
class IndexAndInputWidgetsTest {
    /**
     * Built fresh for every test, because JUnit creates a new instance of the class for each test
     * method.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * EXACTLY specs plus a layout at the origin make the view's width and height equal the given
     * numbers even without a parent.
     */
    private fun View.sized(width: Int, height: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, and meta state is 0; the event goes straight to
        // onTouchEvent, bypassing dispatch.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun touchingTheIndexSelectsTheLetterWhoseRowIsUnderTheFinger() {
        val bar = SideBar(activity)
        // Twenty-six single letters, 'A' through 'Z'.
        bar.setDataResource(Array(26) { ('A' + it).toString() })
        val picked = mutableListOf<String>()
        bar.setOnStrSelectCallBack(object : SideBar.ISideBarSelectCallBack {
            override fun onSelectStr(index: Int, selectStr: String) {
                picked += selectStr
            }
        })
        bar.sized(300, 290)
        val canvas = Canvas(Bitmap.createBitmap(300, 290, Bitmap.Config.ARGB_8888))
        bar.draw(canvas)
        // 29 rows of 10px; 26 letters start with A's row ending at y 25, so y 80 lies in G's row (75..85)
        touch(bar, MotionEvent.ACTION_DOWN, 295f, 80f)
        bar.draw(canvas)
        touch(bar, MotionEvent.ACTION_UP, 295f, 80f)
        bar.draw(canvas)
        // Only one selection is expected even though both DOWN and UP were sent at the same point.
        assertEquals(listOf("G"), picked)
    }

    @Test
    fun theClearButtonShowsWithTextAndEmptiesTheField() {
        val field = ClearEditText(activity)
        activity.setContentView(field)
        field.sized(400, 100)
        // Index 2 is the right drawable in left, top, right, bottom order; the field starts empty,
        // so it is absent.
        assertNull(field.compoundDrawables[2])
        field.setText("secret")
        assertNotNull(field.compoundDrawables[2])
        // The x is 2px left of where the right padding begins, and the y is the middle of the
        // 100px field; an UP there is expected to clear the text and hide the icon.
        touch(field, MotionEvent.ACTION_UP, 400f - field.paddingRight - 2f, 50f)
        assertEquals("", field.text.toString())
        assertNull(field.compoundDrawables[2])
    }

    @Test
    fun aTriangleLabelBuiltInCodeShowsItsText() {
        val label = TriangleTextView(activity)
        label.setText("Sort")
        // The text is expected on the first child, a TextView, rather than on the label itself.
        assertEquals("Sort", (label.getChildAt(0) as TextView).text.toString())
    }
}
