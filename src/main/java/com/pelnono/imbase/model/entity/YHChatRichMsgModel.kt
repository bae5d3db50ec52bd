package com.pelnono.imbase.model.entity

/**
 * A rich (card) message's content, kept as JSON in the message remark's publicObjectString: the
 * object the card shows (as JSON) and the text under it (the decision, e.g. approved).
 */
class YHChatRichMsgModel {
    var objectString: String? = null
    var bottomTitleText: String? = null
}
