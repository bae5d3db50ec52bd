/*
 * Binds PermissionCellAdapter by hand, creating and binding a view holder without a RecyclerView.
 * Tapping a cell's switch area flips the item's styleSwitchDefault before onClickAction hears the
 * item, so the screen reads the new state. The header for position 0 shows the name of the item's
 * group.
 */
package com.pelnono.work.auth

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.listitem.ListItem
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.work.R
import com.pelnono.work.auth.adapter.PermissionCellAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The permission cells of the auth screens: a switched cell writes its state into its item before the screen hears of it; headers name the group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PermissionCellTest {
    @After
    fun clearApp() = AppSandbox.clearInstance()

    @Test
    fun aSwitchedCellUpdatesItsItemThenTellsTheScreen() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = FrameLayout(context)
        // Group 2 and style 2 give a switched cell whose header is expected to read
        // door_ban_manager.
        val item = ListItem().apply { groupType = 2; styleType = 2; value = 301; describe = "Open door" }
        val adapter = PermissionCellAdapter().apply { setData(arrayListOf(item)) }
        val heard = mutableListOf<Pair<Int, Boolean>>()
        // Records the value and switch state that the adapter passes to the screen.
        adapter.onClickAction = { heard += it.value to it.styleSwitchDefault }

        // The view type comes from the adapter for position 0, as a RecyclerView would ask for it.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val cell = holder.itemView.findViewById<CommonCellRowView>(R.id.item_cell_view)
        // Clicking the switch area of the bound row triggers the adapter's handler.
        cell.findViewById<View>(R.id.rl_common_cell_row_style_switch).performClick()

        // The item reads true and the screen heard (301, true), so the item was updated before
        // onClickAction ran.
        assertTrue(item.styleSwitchDefault)
        assertEquals(listOf(301 to true), heard)

        val header = adapter.onCreateHeaderViewHolder(parent)
        adapter.onBindHeaderViewHolder(header, 0)
        assertEquals(context.getString(R.string.door_ban_manager), (header.itemView as TextView).text.toString())
    }
}
