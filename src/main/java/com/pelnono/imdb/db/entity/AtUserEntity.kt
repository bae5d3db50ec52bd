package com.pelnono.imdb.db.entity

import java.io.Serializable

/**
 * A user @-mentioned in a message, with the span of the mention in the text.
 */
class AtUserEntity : Serializable {
    var userId: Long = 0
    var nickName: String? = null
    var start: Int = 0
    var end: Int = 0
}
