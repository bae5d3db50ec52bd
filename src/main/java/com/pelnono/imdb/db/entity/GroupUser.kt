package com.pelnono.imdb.db.entity

import java.io.Serializable

/**
 * A member of a group; role 1 owner, 2 admin, 0 member. code is the pinyin sort key of showName.
 */
open class GroupUser : Serializable {
    var userId: Long = 0
    var groupId: Long = 0
    var nickName: String? = null
    var showName: String? = null
    var avatar: String? = null
    var role: Int = 0
    var enabled: Boolean = true
    var code: String? = null
    var isKeepSilence: Boolean = false
    var noteName: String? = null
    var isCheck: Boolean = false
}
