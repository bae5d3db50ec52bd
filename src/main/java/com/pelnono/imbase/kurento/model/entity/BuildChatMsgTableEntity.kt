package com.pelnono.imbase.kurento.model.entity

/** What a call card message is built from; bubbleType 7 is a card shown on the other user's side. */
class BuildChatMsgTableEntity {
    var bubbleType: Int = 0
}
