package com.pelnono.imbase.model.entity

/**
 * Answer of adding members to a group: the members that were added.
 */
class GroupAddGroupUserEntity {
    var success: ArrayList<GroupUserBean>? = null
    /** Users whose joining waits for approval; a non-empty list shows the approval tip. */
    var apply: ArrayList<GroupUserBean>? = null
}
