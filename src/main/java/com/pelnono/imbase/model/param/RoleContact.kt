/*
 * Contact entry extending BaseContacts with role, tag, block and moment-visibility fields, plus an
 * optional UserRelationshipTable link. The class contains no logic; every field is plain mutable
 * state.
 */
package com.pelnono.imbase.model.param

import com.pelnono.imdb.db.entity.BaseContacts
import com.pelnono.imdb.db.table.UserRelationshipTable

class RoleContact : BaseContacts() {
    var mobile: String? = null
    var userId: Long = 0
    var roleType = 0
    var note: String? = null
    var tagIds: List<Int>? = null
    var tagNames: List<String>? = null

    var role = 0
    var isNotice = false

    /**
     * 黑名单
     */
    var blackList = false

    var isOneWay = false

    var updtime: Long = 0

    /**
     *不看它，用于朋友圈操作
     */
    var dontViewItsMoments = false

    var isMove = false

    var type = 0
    var denyViewMyMoments = false
    var source: String? = null

    /**
     * These flags are separate fields from denyViewMyMoments and dontViewItsMoments, and nothing
     * in this class keeps the two pairs in sync.
     */
    var noSeeMe = false
    var noSeeHe = false

    var userRoleRelation: UserRelationshipTable? = null
}
