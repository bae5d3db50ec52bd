package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 监控. peerId and the stream media peers are the ids the video stream is pulled from; a stream
 * media peer of 0 means none.
 */
class MonitorEntity : Serializable {
    var id: String? = null
    var groupId: String? = null
    var devId: String? = null
    var peerId: Long = 0
    var streamMediaPeerId: Long = 0
    var streamMediaDevId: String? = null
    var secondStreamMediaPeerId: Long = 0
    var secondStreamMediaDevId: String? = null
    var channelBody: MonitorChannelEntity? = null
    var source: Int = 0
    var typeValue: Int = 0
}
