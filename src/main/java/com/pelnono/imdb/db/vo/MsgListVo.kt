package com.pelnono.imdb.db.vo

import com.pelnono.imdb.db.table.MsgListTable

/**
 * A session-list row with the name and avatar of its user or group, its last message remark and
 * its message group.
 */
class MsgListVo : MsgListTable() {
    var id: Long = 0
    val disturb: Boolean
        get() = isDisturb
    var sessionGroupType: Int = 0
    var isMessageGroupMessage: Boolean = false
    var showName: String? = null
}
