package com.pelnono.imdb.db.entity

import androidx.room.Ignore
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.imdb.db.table.User
import java.io.Serializable

/**
 * A row of a chat list (a message or a session) with the user or group it belongs to, attached
 * after loading (setUser).
 */
open class BaseChatListItem : Serializable {
    @Ignore
    var user: User? = null
    @Ignore
    var group: GroupTable? = null
}
