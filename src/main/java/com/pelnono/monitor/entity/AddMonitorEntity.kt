/*
 * Serializable holder of an added monitor's id, name and community id.
 */
package com.pelnono.monitor.entity

import java.io.Serializable

/**
 * 已添加的监控设备
 */
class AddMonitorEntity : Serializable {
    var id: String? = null
    var name: String? = null
    var communityId: String? = null
}
