/*
 * Builds the smallest BaseRlvListActivity subclass possible: an empty view model, plus an adapter
 * that binds each string into a stock row. Results are fed straight into setLoadDataResultFn
 * instead of being loaded. The test checks the empty view's state for an empty and a non-empty
 * list, then lays the recycler view out by hand so rows exist. It taps the second row and expects
 * that item in the screen's own log. The last assertion shows the base class creates a view model
 * of its type argument.
 */
package com.pelnono.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A plain list screen shows the items it is given, the empty view for none, and reports the tapped item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlainListScreenTest {
    class NamesModel : BaseViewModel()

    /**
     * item_pop_bottom_action is used only for its tv_pop_text view, where each row shows its
     * string.
     */
    class NamesAdapter : BaseNormalAdapter<String>(R.layout.item_pop_bottom_action) {
        override fun bindViewHolder(holder: ViewHolder, item: String, position: Int) {
            holder.setText(R.id.tv_pop_text, item)
        }
    }

    /**
     * tapped records what onClickItemFn receives, so the test can check that the item itself is
     * passed rather than its position.
     */
    class NamesScreen : BaseRlvListActivity<String, NamesModel>() {
        val tapped = mutableListOf<String>()
        override fun supportNewMessageAlert() = false
        override fun getAdapter() = NamesAdapter()
        override fun onClickItemFn(item: String) {
            tapped += item
        }
    }

    @After
    fun reset() {
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun itemsShowAndTapsReportTheItem() {
        val screen = Robolectric.buildActivity(NamesScreen::class.java).setup().get()
        // An empty list is expected to switch the empty view to NO_DATA; a later non-empty list
        // dismisses it.
        screen.setLoadDataResultFn(arrayListOf())
        assertEquals(EmptyView.Status.NO_DATA, screen.mEmptyView!!.state)
        screen.setLoadDataResultFn(arrayListOf("Ann", "Bo"))
        assertEquals(EmptyView.Status.DISMISS, screen.mEmptyView!!.state)
        val list: RecyclerView = screen.mRlvView
        // Measuring and laying out at 1080x1920, then idling the main looper, gives the recycler
        // view real child rows to count and tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        assertEquals(2, list.childCount)
        // Child 1 is the second row, so Bo is the expected item.
        list.getChildAt(1).performClick()
        assertEquals(listOf("Bo"), screen.tapped)
        assertEquals(NamesModel::class.java, screen.viewModel.javaClass)
    }
}
