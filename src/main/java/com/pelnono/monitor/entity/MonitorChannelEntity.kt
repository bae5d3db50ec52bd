package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 监控通道 (an NVR channel, or the device itself for a plain camera). streamType 1 is the sub
 * stream.
 */
class MonitorChannelEntity : Serializable {
    var id: String? = null
    var groupId: String? = null
    var nvrType: Int = 0
    var channelNum: Int = 0
    var channelName: String? = null
    var streamType: Int = 0
}
