package app.device.callback

import android.app.Activity
import android.content.Context
import java.io.Serializable

/**
 * @Description 设备回调
 */
interface DeviceCallback {
    /** 初始化 */
    fun onInit(context: Context)

    /** 处理结果 */
    fun onResult(activity: Activity, requestCode: Int, deviceInfo: Serializable, id: Int)

    /** 暂停 */
    fun onPause(context: Context)

    /** 释放 */
    fun onRelease(context: Context)
}
