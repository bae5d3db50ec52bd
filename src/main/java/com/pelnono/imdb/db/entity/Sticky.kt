package com.pelnono.imdb.db.entity

import java.io.Serializable

/**
 * One top/disturb/collection setting of a chat: objectId is the chat id, objectType its kind,
 * operationType 0 add, 1 remove.
 */
class Sticky : Serializable {
    var objectId: Long = 0
    var objectType: Int = 0
    var operationType: Int = 0
    var addTime: Long = 0
}
