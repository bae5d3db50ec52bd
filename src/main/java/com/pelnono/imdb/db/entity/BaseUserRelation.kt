package com.pelnono.imdb.db.entity

import androidx.room.PrimaryKey

/**
 * A relation of this account to a user, by the user's id; roleType 0 means friend.
 */
open class BaseUserRelation {
    @PrimaryKey
    var id: Long = 0
    var roleType: Int = 0
}
