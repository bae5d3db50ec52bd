/*
 * Builds per-user storage keys for monitor lists by putting the current user's id first, which
 * keeps each account's entries apart. Every function reads the id at call time and logs the
 * resulting key at warn level before returning it.
 */
package app.storage2

import app.logging.Logger
import com.pelnono.base.App

object MonitorListKeys {
    /**
     * These two keys are fixed strings with no user id, so all accounts share them.
     */
    private const val nvrDeviceListKey = "nvr_device_list"
    private const val monitorChannelListKey = "monitor_channel_list"
    
    private var authBodyKey = "authBody"
    private var firstSeeMonitorKey = "isFirstSeeMonitor"

    // 我关联的监控列表KEY
    fun associateMonitorListKey(): String {
        // For a user id of 42, this gives 42_associate_monitor_list.
        val key = App.instance.getUserInfo.id.toString() + "_associate_monitor_list"
        Logger.logWarn("sgl", "========================$key")
        return key
    }

    // 预览监控列表KEY
    fun previewMonitorListKey(): String {
        val key = App.instance.getUserInfo.id.toString() + "_DEVICE_preview_monitor_list"
        Logger.logWarn("sgl", "========================$key")
        return key
    }

    // 监控列表KEY
    fun monitorListKey(): String {
        val key = App.instance.getUserInfo.id.toString() + "_monitor_list"
        Logger.logWarn("sgl", "========================$key")
        return key
    }

    // null预览监控列表KEY
    fun nullPreviewMonitorListKey(): String {
        // The _null_ infix keeps this key separate from the one previewMonitorListKey returns for
        // the same user.
        val key = App.instance.getUserInfo.id.toString() + "_null_preview_monitor_list"
        Logger.logWarn("sgl", "========================$key")
        return key
    }
}
