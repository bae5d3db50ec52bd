package com.pelnono.imbase.model.param

/**
 * Body of setting this account's note name in a group.
 */
class GroupModifyNickParam {
    var groupId: Long = 0
    var noteName: String? = null
}
