package com.pelnono.basemoments.model

import com.pelnono.basemoments.db.table.DiscussModel

/**
 * One page of comments, as the comment search gives it.
 */
class DiscussModelList {
    var list: List<DiscussModel>? = null
}
