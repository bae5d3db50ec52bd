package com.pelnono.imdb.db.entity

import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A relation of this account to a user, by the user's id; roleType 0 means friend.
 */
open class BaseUserRelation : Serializable {
    @PrimaryKey
    var id: Long = 0
    var roleType: Int = 0
}
