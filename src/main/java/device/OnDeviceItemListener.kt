/*
 * Callback for a click on one device item and its position.
 */
package device

import com.pelnono.device.model.entity.DeviceEntity

interface OnDeviceItemListener {

    /**
     * 设备item点击
     */
    fun onItemClick(item: DeviceEntity, position: Int)
}
