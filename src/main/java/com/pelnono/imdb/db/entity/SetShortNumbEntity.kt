package com.pelnono.imdb.db.entity

/**
 * A member's short number in an internal line: the member (its name), its short and extension
 * numbers, and its role there; role 1 owner, 2 admin, null none.
 */
class SetShortNumbEntity {
    var userId: Long = 0
    var role: Int? = null
    var name: String? = null
    var shortNumb: String? = null
    var extNumb: String? = null
}
