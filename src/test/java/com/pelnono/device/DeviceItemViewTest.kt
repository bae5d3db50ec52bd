/*
 * Binds device rows directly through their item view delegates, with no screen or server. bind()
 * inflates a delegate's layout into a ViewHolder and calls convert at position 0. device() builds
 * a DeviceEntity from its typeParentValue, typeValue and any extra fields. The tests check which
 * delegate claims which type values, and how name, door state, activity, sharing and the monitor
 * renderer are drawn.
 */
package com.pelnono.device

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.adapter.itemview.CloudIrrigateItemView
import com.pelnono.device.adapter.itemview.DefaultItemView
import com.pelnono.device.adapter.itemview.DeviceItemViewDelegate
import com.pelnono.device.adapter.itemview.ItemDeviceMonitorView
import com.pelnono.device.adapter.itemview.SwitchItemView
import com.pelnono.device.adapter.itemview.WriteCardItemView
import com.pelnono.device.adapter.itemview.ZalraTecItemView
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.webrtc.EglBase

@RunWith(RobolectricTestRunner::class)
class DeviceItemViewTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun bind(delegate: DeviceItemViewDelegate, item: DeviceEntity): ViewHolder {
        // The FrameLayout serves only as the parent for inflating the delegate's layout.
        val holder = ViewHolder(context, FrameLayout(context), delegate.getItemViewLayoutId())
        delegate.convert(holder, item, 0)
        return holder
    }

    /**
     * isForViewType chooses a delegate from typeParentValue and, in some cases, typeValue, which
     * defaults to 0.
     */
    private fun device(parent: Int, type: Int = 0, block: DeviceEntity.() -> Unit = {}) =
        DeviceEntity().apply { typeParentValue = parent; typeValue = type; block() }

    @Test
    fun doorDeviceShowsItsNameAndOpenStateAndNoExceptionWhenActive() {
        // An active device whose door opened shows its name and a selected icon, and its exception
        // row is GONE with empty text.
        val item = device(1, 1001) { name = "Gate A"; active = true; isOpenDoorSuccess = true }
        val view = ZalraTecItemView()
        assertTrue(view.isForViewType(item, 0))
        val holder = bind(view, item)
        assertEquals("Gate A", holder.getView<TextView>(R.id.tv_item_device_name).text.toString())
        assertTrue(holder.getView<ImageView>(R.id.iv_item_door_device_icon).isSelected)
        assertEquals(View.GONE, holder.getView<View>(R.id.ll_device_active).visibility)
        assertEquals("", holder.getView<TextView>(R.id.tv_device_exception).text.toString())
    }

    @Test
    fun cancelledSharingWinsOverAnInactiveDevice() {
        // With both inactive and cancelled-share set, the cancelled-share text is shown rather
        // than the offline one.
        val cancelled = bind(WriteCardItemView(), device(2) { active = false; isCancelShareStatus = true })
        assertEquals(View.VISIBLE, cancelled.getView<View>(R.id.ll_device_active).visibility)
        assertEquals(context.getString(R.string.share_already_cancel_text),
            cancelled.getView<TextView>(R.id.tv_device_exception).text.toString())
        // Inactive on its own shows the device exception text.
        val offline = bind(WriteCardItemView(), device(2) { active = false })
        assertEquals(context.getString(R.string.device_exception_text),
            offline.getView<TextView>(R.id.tv_device_exception).text.toString())
    }

    @Test
    fun eachFamilyIsClaimedByItsOwnViewAndUnknownOnesFallBackToTheDefault() {
        val views = listOf(ZalraTecItemView(), WriteCardItemView(), CloudIrrigateItemView(), SwitchItemView(), DefaultItemView())
        // Returns every delegate that claims the item, so the test fails if two delegates accept
        // the same type.
        fun claimers(item: DeviceEntity) = views.filter { it.isForViewType(item, 0) }.map { it.javaClass.simpleName }
        assertEquals(listOf("ZalraTecItemView"), claimers(device(1)))
        assertEquals(listOf("CloudIrrigateItemView"), claimers(device(12)))
        // A typeParentValue that no other delegate takes falls through to DefaultItemView.
        assertEquals(listOf("DefaultItemView"), claimers(device(99)))
        // With typeValue 6002 the default declines even parent 99; the monitor test below shows
        // ItemDeviceMonitorView claiming 6002.
        assertFalse(DefaultItemView().isForViewType(device(99, 6002), 0))
        // An active irrigation device with pumpingCondition 0 gets a selected icon.
        val irrigate = bind(CloudIrrigateItemView(), device(12) { active = true; pumpingCondition = 0 })
        assertTrue(irrigate.getView<ImageView>(R.id.iv_cloud_irrigate_device_icon).isSelected)
    }

    @Test
    fun anActiveMonitorGetsAnInitialisedRendererTaggedWithItsIdAndAnInactiveOneKeepsNoClick() {
        // The delegate takes null, a YHMonitors and a fresh EglBase, and uses them for the
        // renderer in each row.
        val view = ItemDeviceMonitorView(null, YHMonitors(), EglBase.create())
        assertTrue(view.isForViewType(device(5, 6002), 0))
        // For an active device the renderer is initialised, tagged under R.id.frameLayout with the
        // device id, and given a click listener.
        val shown = bind(view, device(3) { id = "cam-1"; active = true })
        val renderer = shown.getView<YhSurfaceViewRenderer>(R.id.frameLayout)
        assertTrue(renderer.isInit)
        assertEquals("cam-1", renderer.getTag(R.id.frameLayout))
        assertTrue(renderer.hasOnClickListeners())
        // The same delegate then binds an inactive device: its renderer is INVISIBLE and has no
        // click listener.
        val idle = bind(view, device(3) { active = false })
        val off = idle.getView<YhSurfaceViewRenderer>(R.id.frameLayout)
        assertEquals(View.INVISIBLE, off.visibility)
        assertFalse(off.hasOnClickListeners())
    }
}
