package com.pelnono.imdb.db.entity

/**
 * Body of the group admin permission update.
 */
class ModifyPermissionParam {
    var groupId: Long = 0
    var userId: Long = 0
    var noticePermission: Boolean = false
    var disableSendMsgPermission: Boolean = false
    var addUserPermission: Boolean = false
    var deleteUserPermission: Boolean = false
}
