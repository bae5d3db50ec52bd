package com.pelnono.imdb.db.table

import androidx.room.Entity
import com.pelnono.imdb.db.entity.BaseUserRelation

/**
 * Another user's relation to this account (fans).
 */
@Entity(tableName = "otherRelationship")
class OtherRelationshipTable : BaseUserRelation() {
    var userId: Long = 0
}
