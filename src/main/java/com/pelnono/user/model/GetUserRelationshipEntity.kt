/*
 * Gson model for a relationship response holding three lists: friend groups, the user's own
 * relationships and other relationships.
 */
package com.pelnono.user.model

import com.google.gson.annotations.SerializedName
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.imdb.db.table.OtherRelationshipTable
import com.pelnono.imdb.db.table.UserRelationshipTable

/**
 * 返回用户关系数据
 */
class GetUserRelationshipEntity {
    /**
     * The setters are private, so Gson fills these fields by reflection, and each one stays null
     * when its key is absent.
     */
    @SerializedName(value = "FriendGroups", alternate = ["friendGroups"])
    var friendGroups: List<FriendGroupTable>? =  null
        private set

    @SerializedName(value = "MyRelationships", alternate = ["myRelationships"])
    var myRelationships: List<UserRelationshipTable>? = null
        private set

    @SerializedName(value = "OtherRelationships", alternate = ["otherRelationships"])
    var otherRelationships: List<OtherRelationshipTable>? = null
        private set
}
