package com.pelnono.imdb.db.table

import androidx.room.Entity
import com.pelnono.imdb.db.entity.BaseUserRelation
import java.io.Serializable

/**
 * This account's relation to another user: friend group, role type, top, collection, how added.
 */
@Entity(tableName = "userRelationship")
open class UserRelationshipTable : BaseUserRelation(), Serializable {
    var userId: Long = 0
    var friendId: Long = 0
    var objectId: Long = 0
    var nickName: String? = null
    var avatar: String? = null
    var showName: String? = null
    var code: String? = null
    var friendGroupId: Long = 0
    var friendGroupName: String? = null
    var itemTypeId: Int = 0
    var top: Int = 0
    var collection: Int = 0
    var addType: Int = 0
    var addWay: Int = 0
    /** Whether this contact's messages roam (kept on the server). */
    var isRoaming: Boolean = false

    /** The sticky operation a tap on this row asks for: 0 pins it, 1 (already top) unpins it. */
    fun getOperationType(): Int = if (top == 0) 0 else 1
}
