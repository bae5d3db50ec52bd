package com.pelnono.base.model.entity

/** A chat message that held sensitive words, reported to the identify service. */
class ImViolationRecordParams {
    var content: String? = null
    var createTime: Long = 0
    var fromId: Long = 0
    var toId: Long = 0
    /** 7 for a peer chat, 8 for any other chat. */
    var type: Int = 0
    /** The matched words, joined with ";". */
    var sensitiveWords: String? = null
}
