package com.pelnono.basemoments.db.table

import com.pelnono.basemoments.model.base.ContentsBean

/**
 * A moment (dynamic): its content parts. The Hilt component shares one instance among the moments
 * screens.
 */
class ContentModel {
    var contents: List<ContentsBean>? = null

    /** The number the server gave the moment when it was published. */
    var dynamicNo: String? = null

    /** Takes the values of [other] and returns this copy. */
    fun clone(other: ContentModel): ContentModel = apply {
        contents = other.contents
        dynamicNo = other.dynamicNo
    }
}
