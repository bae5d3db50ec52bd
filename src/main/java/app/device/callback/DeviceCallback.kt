/*
 * Maps the four ISecurity entry points onto a device lifecycle: both password screens call onInit,
 * changing the phone calls onPause and the device manager calls onRelease, so implementers only
 * write the lifecycle methods.
 */
package app.device.callback

import android.app.Activity
import android.content.Context
import java.io.Serializable
import securityapi.ISecurity

/**
 * @Description 设备回调
 */
interface DeviceCallback : ISecurity {
    override fun startModifySecurityPsw(context: Context) = onInit(context)

    override fun openChangePassword(context: Context) = onInit(context)

    override fun openChangePhone(context: Context) = onPause(context)

    override fun openDeviceManager(context: Context) = onRelease(context)

    /** 初始化 */
    fun onInit(context: Context)

    /** 处理结果 */
    fun onResult(activity: Activity, requestCode: Int, deviceInfo: Serializable, id: Int)

    /** 暂停 */
    fun onPause(context: Context)

    /** 释放 */
    fun onRelease(context: Context)
}
