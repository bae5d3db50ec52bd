/*
 * Checks which action ids PublishMenuPopWindow lists for no content and for contents of plate 1
 * and plate 2. In every case -1 comes last. It then binds the last row by hand and clicks it,
 * which must start the label editor. A plain Activity hosts the popups, so no app sign-in is
 * needed.
 */
package com.pelnono.basemoments

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.basemoments.adapter.PublishMenuAdapter
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.ui.EditLabelsActivity
import com.pelnono.basemoments.widget.PublishMenuPopWindow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The publish menu offers the actions of the moment's plate and opens the one tapped. */
@RunWith(RobolectricTestRunner::class)
class PublishMenuTest {

    /**
     * The action ids, in the order the popup's adapter lists them.
     */
    private fun menuIds(pop: PublishMenuPopWindow): List<Int> =
        (pop.contentView.findViewById<RecyclerView>(R.id.rlv_calendar_menu).adapter as PublishMenuAdapter).list.map { it.id }

    /**
     * A content whose remark carries only the given plateType.
     */
    private fun content(plate: Int) = ContentModel().apply { remark = ContentModel.Remark().apply { plateType = plate } }

    @Test
    fun eachPlateGetsItsActionsWithLabelsLastAndATapOpensTheLabelEditor() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With no content, actions 3 and 4 are missing.
        assertEquals(listOf(1, 2, 5, -1), menuIds(PublishMenuPopWindow(activity, null).buildMenu()))
        assertEquals(listOf(1, 2, 3, 4, 5, -1), menuIds(PublishMenuPopWindow(activity, content(1)).buildMenu()))
        // Plate 2 lists 1 to 4 but not 5.
        assertEquals(listOf(1, 2, 3, 4, -1), menuIds(PublishMenuPopWindow(activity, content(2)).buildMenu()))

        val pop = PublishMenuPopWindow(activity, content(2)).buildMenu()
        val list = pop.contentView.findViewById<RecyclerView>(R.id.rlv_calendar_menu)
        val adapter = list.adapter as PublishMenuAdapter
        // The holder is created and bound directly on the adapter, so the row can be clicked
        // without laying out the popup.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        // Binds the last position, the -1 action.
        adapter.onBindViewHolder(holder, adapter.list.size - 1)
        holder.itemView.performClick()
        assertEquals(EditLabelsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
