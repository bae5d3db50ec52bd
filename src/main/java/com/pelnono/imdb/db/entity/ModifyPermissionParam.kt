/*
 * Request body naming a group member (groupId, userId) and four permission flags, each false
 * unless set.
 */
package com.pelnono.imdb.db.entity

import java.io.Serializable

/**
 * Body of the group admin permission update.
 */
class ModifyPermissionParam : Serializable {
    var groupId: Long = 0
    var userId: Long = 0
    var noticePermission: Boolean = false
    var disableSendMsgPermission: Boolean = false
    var addUserPermission: Boolean = false
    var deleteUserPermission: Boolean = false
}
