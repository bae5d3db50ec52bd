/*
 * Room maps this class to the table FriendGroupTable, one row per group, keyed by id.
 */
package com.pelnono.imdb.db.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A friend group of this account.
 */
@Entity(tableName = "FriendGroupTable")
class FriendGroupTable : java.io.Serializable {
    @PrimaryKey
    var id: Long = 0
    var name: String? = null
    var userId: Long = 0
    var type: Int = 0
}
