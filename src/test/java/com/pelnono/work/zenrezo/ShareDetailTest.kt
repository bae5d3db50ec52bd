/*
 * Builds ShareDetailActivity from a ShareDetailModel extra and checks what its list and its empty
 * view show for different shareInfo values. By default the open helper passes batch 1 and two
 * files, b.txt and then a.txt, so a reordered result can be told apart from the input order.
 */
package com.pelnono.work.zenrezo

import android.content.Intent
import android.os.Looper
import com.pelnono.base.AppSandbox
import com.pelnono.base.view.EmptyView
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ShareDetailModel
import com.pelnono.work.zenrezo.ui.ShareDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An opened share shows its files by name; a share that is not open (expired, refused) shows none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class ShareDetailTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    private fun open(info: Int, level: Int = 1, files: ArrayList<ResourceTable> = arrayListOf(ResourceTable().apply { rid = "2"; name = "b.txt" }, ResourceTable().apply { rid = "1"; name = "a.txt" })) =
        Robolectric.buildActivity(ShareDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ShareDetailActivity::class.java).putExtra("extra_data_model", ShareDetailModel().apply {
            shareInfo = info; batch = level; resources = files
        })).setup().get()

    @Test
    fun anOpenShareListsItsFilesByName() {
        val open = open(0)
        repeat(200) { if (open.shareDetailAdapter.list.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // The files go in as b.txt, a.txt and come out as a.txt (rid 1) before b.txt (rid 2), so
        // the screen does not keep the input order.
        assertEquals(listOf("a.txt", "b.txt"), open.shareDetailAdapter.list.map { it.name })
        // shareInfo 2 gives an empty list. The list is read right after setup without waiting, so
        // this only checks that nothing is listed at that moment.
        assertEquals(emptyList<String>(), open(2).shareDetailAdapter.list.map { it.name })
    }

    @Test
    fun anOpenShareWithNoFilesLeftShowsItsEmptyState() {
        val open = open(0, level = 0, files = arrayListOf())
        // An empty list gives nothing to wait on, so the looper is idled a fixed 20 rounds before
        // the empty view's state is read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(EmptyView.Status.NO_DATA, open.findViewById<EmptyView>(R.id.baseEmptyView).state)
    }
}
