package com.pelnono.imbase.model.entity

/**
 * Answer of adding members to a group: the members that were added.
 */
class GroupAddGroupUserEntity {
    var success: ArrayList<GroupUserBean>? = null
}
