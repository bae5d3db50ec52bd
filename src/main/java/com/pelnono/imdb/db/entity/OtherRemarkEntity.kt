package com.pelnono.imdb.db.entity

import java.io.Serializable

/**
 * A remark this account set on another user or group (remarkTag text, group, video, …).
 */
class OtherRemarkEntity : Serializable {
    var id: Long = 0
    var userId: Long = 0
    var groupId: Long = 0
    var type: Int = 0
    var remark: String? = null
    var remarkTag: String? = null
}
