/*
 * Goes from ShareDetailActivity to BatchShareOperateActivity and stores a two-file share in the
 * drive, checking the single copy request the Backend receives. The drive state the screens read
 * is set on the WorkZenreZoUtils and InitWorkZenreZoFolderUtils singletons before the detail
 * screen opens. The toolbars and the pop menu are RecyclerViews, so each is laid out with
 * laidOut() before a child is clicked, and idle() waits on a condition rather than a fixed time.
 */
package com.pelnono.work.zenrezo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.AppSandbox
import com.pelnono.base.model.GetUserInfo
import com.pelnono.work.R
import com.pelnono.work.WorkApp
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.ShareDetailModel
import com.pelnono.work.zenrezo.model.entity.ZenreZoModel
import com.pelnono.work.zenrezo.ui.BatchShareOperateActivity
import com.pelnono.work.zenrezo.ui.ShareDetailActivity
import com.pelnono.work.zenrezo.utils.InitWorkZenreZoFolderUtils
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Backend
import server.ci
import server.text
import server.useStandIn

/** A share's batch operation: select all on the batch screen its detail opens, store, and the server copies every file into the drive at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkApp::class)
class BatchShareStoreTest {
    @After
    fun clear() = AppSandbox.clearInstance()

    /**
     * Pumps the main looper until the condition holds, for at most 500 rounds of 20 ms.
     */
    private fun idle(until: () -> Boolean) = repeat(500) { if (!until()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

    private fun RecyclerView.laidOut(): RecyclerView {
        // The width is exactly 1080 and the height at most 1920, and the list is then laid out at
        // the height it measured, so a short list has a child view for each row.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return this
    }

    @Test
    fun everyFileOfAShareIsStoredInOneBatch() {
        App.instance.useStandIn().getUserInfo = GetUserInfo().apply { id = 7; key = "Bearer t"; account = "13800000007" }
        // what the drive home's initCompany leaves: the drive's quota and its own zone folder
        WorkZenreZoUtils.instance.model = ZenreZoModel().apply { quota = 1000 }
        InitWorkZenreZoFolderUtils.getInstance().zoneResModel = ResourceTable().apply { rid = "zone-b" }
        val share = ShareDetailModel().apply {
            // Two resources, s-1 and s-2, total a size of 7 against the quota of 1000.
            shareInfo = 0; batch = 1
            resources = arrayListOf(ResourceTable().apply { rid = "s-1"; name = "a.txt"; size = 3 },
                ResourceTable().apply { rid = "s-2"; name = "b.txt"; size = 4 })
        }
        val detail = Robolectric.buildActivity(ShareDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ShareDetailActivity::class.java).putExtra("extra_data_model", share)).setup().get()
        // Waits until both resources are listed before using the toolbar.
        idle { detail.shareDetailAdapter.list.size == 2 }
        // The second bottom-tool entry opens the batch screen, started plainly rather than for a
        // result.
        detail.bottomToolBar!!.findViewById<RecyclerView>(R.id.rlv_bottom_tool_bar).laidOut().getChildAt(1).performClick()
        val batch = Robolectric.buildActivity(BatchShareOperateActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()

        // The first entry of the second toolbar selects all resources; the bottom button then
        // opens a pop menu.
        batch.secondToolBar!!.findViewById<RecyclerView>(R.id.rlv_bottom_tool_bar).laidOut().getChildAt(0).performClick()
        batch.bottomToolBar!!.findViewById<View>(R.id.btn_bottom_tool_bar).performClick()
        // The pop menu is the most recent PopupWindow shown; its first entry must read store_up
        // before it is clicked.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rlv_pop_menus).laidOut()
        (menu.getChildAt(0) as TextView).also { assertEquals(batch.getString(R.string.store_up), it.text) }.performClick()
        idle { batch.isFinishing }
        // The copy is found by its target zone-b, the zone folder set above, and must be a single
        // record listing both source rids.
        val copy = Backend.store.all().single { it.ci("toRid").text() == "zone-b" }
        assertEquals(setOf("s-1", "s-2"), copy.ci("resources")!!.asJsonArray.map { it.asJsonObject.ci("rid").text() }.toSet())
    }
}
