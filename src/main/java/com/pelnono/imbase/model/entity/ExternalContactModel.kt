package com.pelnono.imbase.model.entity

import com.pelnono.imdb.db.table.GroupTable

/**
 * Content of the message that adds an external contact's group: the group.
 */
class ExternalContactModel {
    var groupInfo: GroupTable? = null
    /** The system notice to show in the group's chat; none when null. */
    var msg: String? = null
}
