/*
 * Runs a minimal BaseBindActivity over the shared recycler layout and checks the frame the base
 * class builds: the bound layout sits inside contentLayout and the toolbar is the frame's own. It
 * also checks the back title, setHeadTitle, and how refreshFinished maps each load state onto the
 * empty view. AppManagerTest subclasses ListScreen, which is why the class is open.
 */
package com.pelnono.base

import android.view.View
import android.widget.TextView
import com.pelnono.base.common.AppManager
import com.pelnono.base.common.LoadState
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A bound screen: the common toolbar above the screen's own bound layout, and the list's empty states. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BaseBindScreenTest {
    /**
     * A screen with no code of its own; the new-message alert is turned off.
     */
    open class ListScreen : BaseBindActivity<LayoutRecyclerviewBinding>() {
        override fun getLayoutId() = R.layout.layout_recyclerview
        override fun supportNewMessageAlert() = false
        /**
         * Exposes the protected baseBinding so the tests can compare against the frame's views.
         */
        val frame get() = baseBinding
    }

    @After
    fun reset() {
        AppManager.instance().finishAll()
        AppSandbox.clearInstance()
    }

    @Test
    fun theScreenLayoutIsBoundInsideTheToolbarFrame() {
        val screen = Robolectric.buildActivity(ListScreen::class.java).setup().get()
        // The screen's own binding root must have contentLayout as its direct parent.
        assertSame(screen.frame.contentLayout, screen.b.root.parent)
        assertSame(screen.toolbar, screen.frame.baseToolbar)
        assertSame(screen, AppManager.instance().topActivity)
        // with no screen before it, the back title names the app
        val backTitle = screen.toolbar!!.b!!.h
        // The expected back title is back_title_format filled with app_name.
        assertEquals(screen.getString(R.string.back_title_format, screen.getString(R.string.app_name)), backTitle.text.toString())
        screen.setHeadTitle("Members")
        assertEquals("Members", screen.toolbar!!.b!!.i.text.toString())
    }

    @Test
    fun loadResultsShowOrHideTheEmptyView() {
        val screen = Robolectric.buildActivity(ListScreen::class.java).setup().get()
        val empty = screen.b.emptyView
        // FAILED shows the empty view with the load_failed message.
        screen.refreshFinished(empty, LoadState.FAILED)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(screen.getString(R.string.load_failed), empty.findViewById<TextView>(R.id.tv_empty_msg).text.toString())
        // NO_DATA sets the view's state to NO_DATA and shows the no_data message.
        screen.refreshFinished(empty, LoadState.NO_DATA)
        assertEquals(EmptyView.Status.NO_DATA, empty.state)
        assertEquals(screen.getString(R.string.no_data), empty.findViewById<TextView>(R.id.tv_empty_msg).text.toString())
        // NO_MORE hides the empty view; the list already has rows to show.
        screen.refreshFinished(empty, LoadState.NO_MORE)
        assertTrue(empty.visibility == View.GONE)
    }
}
