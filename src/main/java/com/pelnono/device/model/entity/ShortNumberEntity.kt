package com.pelnono.device.model.entity

import java.io.Serializable

/**
 * 短号: the user's short number in an internal line (im/InternalLine/GroupList): the line (its
 * group id and name) and the short and extension numbers the user holds there.
 */
class ShortNumberEntity : Serializable {
    var groupId: Long = 0
    var groupName: String? = null
    var shortNumb: String? = null
    var extNumb: String? = null
}
