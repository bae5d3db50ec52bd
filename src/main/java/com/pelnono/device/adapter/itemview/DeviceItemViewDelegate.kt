/*
 * Shared base for the device list card delegates. Every card inflates one common frame, and
 * convert fills the name, the settings icon and the exception row. Each subclass supplies an inner
 * layout, which is loaded into a ViewStub, and then binds its own views. The order in convert is
 * fixed: common fields first, then stub inflation, then bindDevice, then the exception row.
 */
package com.pelnono.device.adapter.itemview

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.device.R
import com.pelnono.device.model.entity.DeviceEntity

abstract class DeviceItemViewDelegate : ItemViewDelegate<DeviceEntity> {
    override fun getItemViewLayoutId() = R.layout.item_base_device_type

    /**
     * A cancelled share takes priority over an inactive device, so a cancelled share that is also
     * inactive shows the cancelled text.
     */
    private fun getStatusTextRes(item: DeviceEntity): Int {
        return when {
            item.isCancelShareStatus -> R.string.share_already_cancel_text
            !item.active -> R.string.device_exception_text
            else -> R.string.other
        }
    }

    abstract fun getLayoutResId(): Int
    abstract fun bindDevice(holder: ViewHolder, item: DeviceEntity, position: Int)

    override fun convert(holder: ViewHolder, item: DeviceEntity, position: Int) {
        holder.setVisible(R.id.icon_device_set, item.isCanDeviceSetFun)
        holder.setText(R.id.tv_item_device_name, item.name)
        holder.getView<LinearLayout>(R.id.ll_device_active_container).run {
            // -1 and -2 are Android's LayoutParams MATCH_PARENT and WRAP_CONTENT values.
            setViewWidth(this, -1, -2)
        }
        val stub = holder.getView<ViewStub>(R.id.item_view_stub_device)
        stub.run {
            layoutResource = getLayoutResId()
            // Making a ViewStub visible inflates its layoutResource in place of the stub, so the
            // layout id must be set before this line.
            visibility = View.VISIBLE
        }
        // This runs after the stub is inflated, so the ids in the subclass layout can be found
        // through the holder.
        bindDevice(holder, item, position)

        holder.setVisible(R.id.ll_device_active, item.isShowDeviceException)

        // The text is cleared when the row is hidden, so a reused card never shows a previous
        // item's status.
        holder.setText(R.id.tv_device_exception, if (item.isShowDeviceException) holder.context.getString(getStatusTextRes(item)) else "")
    }

}
