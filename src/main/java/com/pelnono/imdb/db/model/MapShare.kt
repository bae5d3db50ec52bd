package com.pelnono.imdb.db.model

import java.io.Serializable

/**
 * One user's part in a live location share: subCmd 1 join/update, content the position.
 */
class MapShare : Serializable {
    var userId: Long? = null
    var chatType: Int = 2
    var subCmd: Int = 0
    var content: ImMapShareContent? = null
    var isFromFinish: Boolean = false
    var isCreate: Boolean = false
    var mySharing: Boolean = false
}
