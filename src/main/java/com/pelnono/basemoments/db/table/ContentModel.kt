package com.pelnono.basemoments.db.table

import com.pelnono.basemoments.model.base.ContentsBean

/**
 * A moment (dynamic): its content parts. The Hilt component shares one instance among the moments
 * screens.
 */
class ContentModel {
    var contents: List<ContentsBean>? = null
}
