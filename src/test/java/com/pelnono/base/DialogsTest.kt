package com.pelnono.base

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The confirm dialog and the bottom action sheet report the choice made and close. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh activity to host
     * its dialogs.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun confirmAndCancelEachRunTheirResponseAndClose() {
        val calls = mutableListOf<String>()
        val dialog = CommonConfirmDialog(activity).apply {
            setData("Delete the file?")
            setSureResponse { calls += "sure" }
            setCancelResponse { calls += "cancel" }
            show()
        }
        assertEquals("Delete the file?", dialog.findViewById<TextView>(R.id.tv_dialog_content).text.toString())
        dialog.findViewById<View>(R.id.tv_dialog_confirm).performClick()
        assertFalse(dialog.isShowing)
        // The cancel response is set again before the second show, and it records the same word,
        // so the expected list stays the same.
        dialog.setCancelResponse { calls += "cancel" }
        dialog.show()
        dialog.findViewById<View>(R.id.tv_dialog_cancel).performClick()
        assertEquals(listOf("sure", "cancel"), calls)
    }

    @Test
    fun anActionReportsItsIndexATapOutsideTheMenuCancels() {
        val picked = mutableListOf<String>()
        // Each item's second argument is what the callback reports: tapping Delete, at position 1,
        // must give index 9.
        val items = arrayListOf(BottomActionItemModel("Copy", 7), BottomActionItemModel("Delete", 9, 1))
        // The title "File" and the list of items are passed in, and a pick is recorded as "index:"
        // plus the reported value.
        val sheet = PopBottomActionDialog(activity, "File", items) { picked += "index:$it" }
        sheet.onCancelResponse = { picked += "cancel" }
        sheet.showAtBottom(activity.window.decorView)
        val list = sheet.contentView.findViewById<RecyclerView>(R.id.rlv_pop_menus)
        // With no layout pass, RecyclerView creates no child views. It is measured to 1080 wide
        // and up to 1920 high, then laid out at its measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Runs any work the list posted before its children are read.
        ShadowLooper.idleMainLooper()
        assertEquals("Delete", (list.getChildAt(1) as TextView).text.toString())
        // Tapping an item reports its value and dismisses the sheet.
        list.getChildAt(1).performClick()
        assertFalse(sheet.isShowing)
        sheet.showAtBottom(activity.window.decorView)
        // ll_popBox is the area around the menu; tapping it runs onCancelResponse.
        sheet.contentView.findViewById<View>(R.id.ll_popBox).performClick()
        assertEquals(listOf("index:9", "cancel"), picked)
    }
}
