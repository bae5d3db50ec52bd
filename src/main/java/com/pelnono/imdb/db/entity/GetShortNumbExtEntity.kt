package com.pelnono.imdb.db.entity

/**
 * A member's role in a group as read back with its short number; role 1 owner, 2 admin.
 */
class GetShortNumbExtEntity {
    var userId: Long = 0
    var role: Int = 0
}
