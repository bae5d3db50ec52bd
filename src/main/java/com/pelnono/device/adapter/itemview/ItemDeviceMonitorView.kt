/*
 * Device card delegate for monitor devices that hosts a WebRTC video renderer. For active items,
 * bindDevice initialises the renderer with the EglBase passed at construction, shows it and sends
 * single clicks to the listener. For inactive items, it hides the renderer and removes its click
 * listener.
 */
package com.pelnono.device.adapter.itemview

import android.view.View
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.visible
import com.pelnono.device.R
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import device.OnDeviceItemListener
import org.webrtc.EglBase

class ItemDeviceMonitorView(onOperateSwitch: OnDeviceItemListener?, private val yhMonitors: YHMonitors,private val eglBase: EglBase):
    DeviceItemViewDelegate() {
    /**
     * May be null; in that case clicks on the renderer do nothing.
     */
    private var operateListener: OnDeviceItemListener? = onOperateSwitch

    override fun getLayoutResId(): Int {
        return R.layout.item_device_monitor
    }

    override fun bindDevice(holder: ViewHolder, item: DeviceEntity, position: Int) {
        val view = holder.getView<YhSurfaceViewRenderer>(R.id.frameLayout)
        if (item.active) {
            initRenderer(view, item)
            view.visible()

            view.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    v as YhSurfaceViewRenderer
                    operateListener?.onItemClick(item, position)
                }
            })
        } else {
            view.invisible()
            // Clearing the listener stops a reused card from keeping an earlier active item's
            // click action.
            view.setOnClickListener(null)
        }
    }

    fun initRenderer(container: YhSurfaceViewRenderer, item: DeviceEntity) {
        val tag = container.getTag(R.id.frameLayout)
        // Initialisation runs when the view has never been tagged or reports that it is not
        // initialised, so an already initialised renderer is not set up again.
        if (tag == null || !container.isInit) container.init(eglBase)
        // The item id is stored under the frameLayout key, and only its presence is checked on
        // later binds.
        container.setTag(R.id.frameLayout,item.id)
    }

    override fun isForViewType(item: DeviceEntity, position: Int): Boolean {
        // Parent type 3 or child type 6002 matches, so a 6002 item under any parent type also uses
        // this card.
        return item.typeParentValue == 3 || item.typeValue == 6002
    }
}
