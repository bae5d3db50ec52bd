package com.pelnono.imbase.model.param

/**
 * Body of removing a member from a group.
 */
class RemoveGroupUserParam {
    var groupId: Long = 0
    var userId: Long = 0
}
