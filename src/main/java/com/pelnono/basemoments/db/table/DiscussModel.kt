package com.pelnono.basemoments.db.table

/**
 * A comment on a moment: its text, as the comment board sends it and the server keeps it.
 */
class DiscussModel {
    var content: String? = null
}
