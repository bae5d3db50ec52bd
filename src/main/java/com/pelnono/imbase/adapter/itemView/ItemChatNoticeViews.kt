package com.pelnono.imbase.adapter.itemView

import androidx.annotation.StringRes
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.model.ImMessageType
import com.pelnono.componet_zalratec.model.msg.CommunityApplyContent
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.YHChatRichMsgModel
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * A notice row of the chat (the common notify bubble): a fixed [title] over the message's text, for
 * the message types in [msgTypes]; recalled rows (msgStatus 4) are left to ItemChatReCallView.
 */
abstract class ItemChatNoticeView(@StringRes private val title: Int, private vararg val msgTypes: Int) : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_common_notiy

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean =
        item.msgStatus != 4 && item.msgType in msgTypes

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.setText(R.id.tv_notify_title, title)
        holder.setText(R.id.tv_item_notify_tip, tip(holder, chatMsg))
    }

    open fun tip(holder: ViewHolder, chatMsg: ChatMsgTable): String? = chatMsg.message
}

/** 933: a request to join a community, with its decision (systemRemark status 1 approved, 2 refused). */
class ItemApplyJoinCommunityView : ItemChatNoticeView(R.string.add_community, 933) {
    override fun tip(holder: ViewHolder, chatMsg: ChatMsgTable): String? {
        val status = chatMsg.systemRemark?.fromJson(CommunityApplyContent::class.java)?.status ?: 0
        val decision = holder.context.getString(
            when (status) {
                1 -> R.string.approved_text
                2 -> R.string.rejected_text
                else -> R.string.pending_text
            }
        )
        return listOfNotNull(chatMsg.message, decision).joinToString("\n")
    }
}

/**
 * A rich card: a known message type that none of the rows registered before it in ChatAdapter
 * draws (the adapter asks its rows from the last registered back). Shows the text with the decision
 * under it (YHChatRichMsgModel.bottomTitleText).
 */
class ItemChatRichMsgView : ItemChatNoticeView(R.string.chat_notice_card) {
    private val drawnBefore = setOf(1, 2, 3, 4, 5, 9, 11, 12, 22, 106, 502, 913, 933)

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean =
        item.msgStatus != 4 && !ImMessageType.isNewChatType(item.msgType) && item.msgType !in drawnBefore

    override fun tip(holder: ViewHolder, chatMsg: ChatMsgTable): String? {
        val rich = chatMsg.remark?.publicObjectString?.fromJson(YHChatRichMsgModel::class.java)
        return listOfNotNull(chatMsg.message, rich?.bottomTitleText).joinToString("\n")
    }
}

/** 940: the staff are asked to record their face. */
class ItemChatFaceInputView : ItemChatNoticeView(R.string.shoot_face_picture, 940)

/** 929: a face was deleted from the property's devices while offline. */
class ItemChatDelFaceView : ItemChatNoticeView(R.string.face_recognition, 929)

/** 1101: a card was used on a device (check-in record). */
class ItemChatCheckInRecordView : ItemChatNoticeView(R.string.app_check_in_title, 1101)

/** 924: a visitor scanned the property's code. */
class ItemVisitorScanCodeView : ItemChatNoticeView(R.string.visitor_register_auth_text, 924)

/** 524 and 527: a member removed from an internal line, internal-line managers changed. */
class ItemInternalLineAddUseView : ItemChatNoticeView(R.string.internal_line_manage_message, 524, 527)
