package com.pelnono.base.model

/** How a new-message alert entry is drawn: one line, a cell of the flex grid, or the close cell. */
enum class MsgAlertVoStyle { LINE, FLEX, DELETE }

/** A chat with new messages, as shown in the new-message alert over a screen. */
data class MsgNewAlertVo(
    var chatId: Long,
    var chatType: Int,
    val name: String?,
    var avatar: String?,
    var content: String?,
    var msgType: Int?,
    var time: Long?,
    var senderName: String?,
    var num: Int
) {
    var style: MsgAlertVoStyle = MsgAlertVoStyle.LINE
}
