package com.pelnono.imbase.kurento.model.entity

/**
 * A user of a call room in the member list; waitApproval while their join awaits approval.
 */
class LandeLorUserEntity {
    var userId: Long = 0
    var waitApproval: Boolean = false
}
