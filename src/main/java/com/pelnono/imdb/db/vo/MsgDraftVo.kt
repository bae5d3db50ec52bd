package com.pelnono.imdb.db.vo

import com.pelnono.imdb.db.entity.AtUserEntity

/**
 * The draft of a chat and the users @-mentioned in it.
 */
class MsgDraftVo {
    var draftContent: String? = null
    var atTemp: ArrayList<AtUserEntity>? = null
}
