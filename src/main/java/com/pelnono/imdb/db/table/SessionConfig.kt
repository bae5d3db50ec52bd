package com.pelnono.imdb.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A message group (session folder): the chats in it (sessionIds) and the chats kept out of it.
 */
@Entity(tableName = "sessionConfig")
class SessionConfig {
    @PrimaryKey
    var id: Long = 0
    var name: String? = null
    var type: Int = 0
    /** 1 when the group is pinned to the top of the session list. */
    var top: Int = 0
    var disturb: Boolean = false
    var sessionIds: ArrayList<Long> = arrayListOf()
    var notInSessionIds: ArrayList<Long> = arrayListOf()
}
