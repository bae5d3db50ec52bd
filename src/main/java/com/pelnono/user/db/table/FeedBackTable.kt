package com.pelnono.user.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A feedback record kept on the device, by its id (FeedBackDao reads it by Id). */
@Entity
class FeedBackTable {
    @PrimaryKey
    var id: Int = 0
}
