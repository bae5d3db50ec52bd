package com.pelnono.imbase.kurento.model.dto

/**
 * A property video-call invite message's public object (JSON): the visitor asking to come in,
 * the community, and the application's status (0 pending, 1 approved, 2 refused).
 */
class VisitorParam {
    var visitorName: String? = null
    var visitorAvatar: String? = null
    var visitorPhone: String? = null
    var communityName: String? = null
    var applyStatus: Int = 0
}
