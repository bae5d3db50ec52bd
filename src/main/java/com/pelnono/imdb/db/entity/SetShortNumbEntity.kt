package com.pelnono.imdb.db.entity

/**
 * A member's role in a group when short numbers are set; role 1 owner, 2 admin, null none.
 */
class SetShortNumbEntity {
    var userId: Long = 0
    var role: Int? = null
}
