package com.pelnono.imbase.internal_line.model.entity

import java.io.Serializable

/**
 * An internal-line invite message's public object (JSON): the inviter, the line's group, its short
 * and extension numbers, the invite code, the invite type and the application's status (0 waiting,
 * 1 approved).
 */
class InviteUserEntity {
    var name: String? = null
    var groupName: String? = null
    var shortNumb: String? = null
    var extNumb: String? = null
    var code: String? = null
    var type: Int = 0
    var applyStatus: Int? = null
}

/** The internal line an invite code stands for. */
class GetInfoByCodeEntity : Serializable {
    var groupId: Long = 0
    var groupName: String? = null
    var name: String? = null
    var shortNumb: String? = null
    var extNumb: String? = null
}
