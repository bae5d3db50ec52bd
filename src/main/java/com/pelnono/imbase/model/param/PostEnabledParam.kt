package com.pelnono.imbase.model.param

/**
 * Body of allowing (enabled) or forbidding a group member to send messages.
 */
open class PostEnabledParam {
    var groupId: Long = 0
    var userId: Long = 0
    var enabled: Boolean = false
}
