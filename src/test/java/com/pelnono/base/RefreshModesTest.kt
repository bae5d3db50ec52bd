/*
 * Sends a sequence of RefreshModelType values through setRefreshModel to one SmartRefreshLayout
 * and logs which listener fires. Order matters. REFRESH starts a refresh and calls the refresh
 * listener. LOADMORE is sent once while refreshing and again after FINISH_REFRESH, and only one
 * more is expected from the two. After DISABLE turns both features off, REFRESH no longer starts a
 * refresh, and BOTH turns both back on.
 */
package com.pelnono.base

import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.model.RefreshModelType
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The refresh modes a list's view model sends switch refreshing and loading more on, off, and finish them. */
@RunWith(RobolectricTestRunner::class)
class RefreshModesTest {
    @Test
    fun modesStartFinishAndDisable() {
        val calls = mutableListOf<String>()
        val layout = SmartRefreshLayout(RuntimeEnvironment.getApplication())
        layout.setOnRefreshListener { calls += "refresh" }
        layout.setOnLoadMoreListener { calls += "more" }
        layout.setRefreshModel(RefreshModelType.REFRESH)
        assertTrue(layout.isRefreshing)
        layout.setRefreshModel(RefreshModelType.LOADMORE)
        layout.setRefreshModel(RefreshModelType.FINISH_REFRESH)
        layout.setRefreshModel(RefreshModelType.LOADMORE)
        layout.setRefreshModel(RefreshModelType.FINISH_LOAD_MORE)
        assertEquals(listOf("refresh", "more"), calls)
        layout.setRefreshModel(RefreshModelType.DISABLE)
        assertFalse(layout.isEnableRefresh || layout.isEnableLoadMore)
        layout.setRefreshModel(RefreshModelType.REFRESH)
        assertFalse(layout.isRefreshing)
        layout.setRefreshModel(RefreshModelType.BOTH)
        assertTrue(layout.isEnableRefresh && layout.isEnableLoadMore)
    }
}
