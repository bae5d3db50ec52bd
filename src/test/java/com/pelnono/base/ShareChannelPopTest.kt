/*
 * Covers two ways of showing share channels: ShareChannelPop, a popup with a grid list and a
 * cancel button, and ShareChannelMenuView, a view built in code around the same list. In both, the
 * channels are ShareChannelMenuModel entries, and the click listener receives the tapped model,
 * whose shareMenuType the test records. Each grid list is measured and laid out by hand, with an
 * exact width and a height of at most 1920, so its rows exist to tap.
 */
package com.pelnono.base

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.model.ShareChannelMenuModel
import com.pelnono.base.widget.ShareChannelMenuView
import com.pelnono.base.widget.ShareChannelPop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The share pop lists its channels, reports the tapped one and closes on cancel; the menu built in code does the same. */
@RunWith(RobolectricTestRunner::class)
class ShareChannelPopTest {
    /**
     * A fresh resumed activity for each test supplies the window the pop is shown over and the
     * context for the menu.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** A share pop with no custom top view, as the drive's share pop is without its file header. */
    class PlainSharePop(activity: AppCompatActivity) : ShareChannelPop(activity) {
        // The empty override and layout id 0 leave the pop with nothing above the channel grid.
        override fun topCustomStyleView(cusView: View) {}
        override fun getTopCustomLayoutId() = 0
    }

    @Test
    fun aTappedChannelIsReportedAndCancelCloses() {
        val picked = mutableListOf<Int>()
        val pop = PlainSharePop(activity)
        // Only the model is used; the listener's other two arguments are ignored.
        pop.itemClickListener = { _, model, _ -> picked += model.shareMenuType }
        // The two channels get different types, so the recorded type tells which row was tapped.
        pop.setShareChannelMenus(arrayListOf(
            ShareChannelMenuModel(R.drawable.icon_share_hugou, R.string.share_channel_hg_text, 1),
            ShareChannelMenuModel(R.drawable.icon_share_wx, R.string.share_channel_wx_text, 2)))
        pop.showAtBottom(activity.window.decorView)
        val list = pop.contentView.findViewById<RecyclerView>(R.id.rlv_share_grid_menu)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        // Using the measured height makes the grid only as tall as its rows need.
        list.layout(0, 0, 1080, list.measuredHeight)
        // Idling the main looper lets queued layout work finish before the rows are read.
        ShadowLooper.idleMainLooper()

        // Child 1 is the second channel; its name is checked first to show that rows follow list
        // order.
        val second = list.getChildAt(1)
        assertEquals(activity.getString(R.string.share_channel_wx_text), second.findViewById<TextView>(R.id.tv_share_name).text.toString())
        second.performClick()
        assertEquals(listOf(2), picked)
        // Tapping cancel is expected to dismiss the pop.
        pop.contentView.findViewById<View>(R.id.tv_share_cancel).performClick()
        assertFalse(pop.isShowing)
    }

    @Test
    fun aMenuBuiltInCodeReportsTheTappedChannel() {
        val picked = mutableListOf<Int>()
        val menu = ShareChannelMenuView(activity)
        menu.itemClickListener = { _, model, _ -> picked += model.shareMenuType }
        // Assigning shareMenus fills the list; since the menu is a plain view, nothing has to be
        // shown first.
        menu.shareMenus = arrayListOf(ShareChannelMenuModel(R.drawable.icon_share_wx, R.string.share_channel_wx_text, 2))
        val list = menu.findViewById<RecyclerView>(R.id.rlv_share_grid_menu)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)

        list.getChildAt(0).performClick()
        assertEquals(listOf(2), picked)
    }
}
