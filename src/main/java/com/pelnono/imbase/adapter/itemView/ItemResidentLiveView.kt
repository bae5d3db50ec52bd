/*
 * Displays move-in notices for msgTypes 916, 917, 918 and 926 and handles taps on them. Both paths
 * parse an OwnerRegContent from systemRemark and return silently when it is missing. Display picks
 * a welcome or refusal text depending on the type and applyStatus. A tap on a 926 message with
 * applyStatus 2 opens owner registration. Any other tap fetches resident info by ownerRegister id,
 * stores the result in the content, and passes it to one of two Hilt entry-point implementations
 * chosen by msgType.
 */
package com.pelnono.imbase.adapter.itemView

import android.app.Activity
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_zalratec.activity.CommunityOwnerRegActivity
import com.pelnono.componet_zalratec.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.model.msg.OwnerRegContent
import com.pelnono.componet_zalratec.utils.ZalraTecUtils
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable
import app.entrypoint.ImplEntryPoint
import dagger.hilt.android.EntryPointAccessors

/**
 * 入住邀请消息部分视图
 */
class ItemResidentLiveView : BaseItemChatView() {

    /**
     * Replaces content.ownerRegister with the fetched resident, which may be null. The holder's
     * context is cast to Activity for EntryPointAccessors, so it must be an Activity.
     */
    private fun getResidentInfoSuccessFn(
        content: OwnerRegContent,
        resident: ResidentEntity?,
        chatMsg: ChatMsgTable,
        holder: ViewHolder
    ) {
        content.ownerRegister = resident
        val messageCallBack = EntryPointAccessors.fromActivity(
            holder.context as Activity,
            ImplEntryPoint::class.java
        )

        // Among the types this view claims, this branch means 917 and 926. Null entities are
        // replaced with empty instances and a null uniqueKey with an empty string. Types 916 and
        // 918 go to submitRegister, which receives the nullable entities unchanged.
        if (chatMsg.msgType != 916 && chatMsg.msgType != 918) {
            messageCallBack.ownerAuthOrDetailImpl.sendMessage(
                holder.context,
                content.ownerRegister ?: ResidentEntity(),
                content.houseNum ?: OwnerHouseNumEntity(),
                chatMsg.uniqueKey ?: "",
                chatMsg.msgType,
            )
        } else {
            messageCallBack.inviteResidentImpl.submitRegister(
                holder.context,
                content.ownerRegister,
                content.houseNum,
                chatMsg.uniqueKey ?: "",
            )
        }
    }

    private fun isHgPropertyAuditOwnerResult(item: ChatMsgTable) =
        item.msgType == 926

    /**
     * Example: type 926 with applyStatus 2 gives the refusal text and the re-apply prompt; 926
     * with any other status, or a null ownerRegister, gives the welcome text and the complete-info
     * prompt. For other types, the complete text switches to "already complete" only when
     * applyStatus is 1, so type 917 with status 2 still shows the complete-info prompt.
     */
    private fun setContentViewFn(item: ChatMsgTable, holder: ViewHolder, content: OwnerRegContent) {
        val isHgPropertyAuditOwnerResult = isHgPropertyAuditOwnerResult(item)
        val desc: String
        val complete: String
        if (isHgPropertyAuditOwnerResult) {
            if (content.ownerRegister?.applyStatus != 2) {
                desc = holder.context.getString(
                    R.string.welcome_to_join_in_community_format_tip,
                    content.houseNum?.communityName
                )
                complete = holder.context.getString(
                    R.string.complete_personal_info_text
                )
            } else {
                desc = holder.context.getString(
                    R.string.refuse_join_in_community_format_tip,
                    content.houseNum?.communityName
                )
                complete = holder.context.getString(R.string.re_apply_to_join_tip)
            }
        } else {
            desc = holder.context.getString(
                R.string.welcome_to_join_in_community_format_tip,
                content.houseNum?.communityName
            )
            complete = holder.context.getString(
                if (content.ownerRegister?.applyStatus == 1) R.string.already_complete_personal_info_text
                else R.string.complete_personal_info_text
            )
        }

        holder.setText(R.id.tv_item_live_desc, desc)
        holder.setText(R.id.tv_item_live_complete_info, complete)
    }

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_resident_live_remind

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean =
        item.msgType == 917 ||
                item.msgType == 916 || item.msgType == 918 ||
                isHgPropertyAuditOwnerResult(item)

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        // 跳转业主认证或住户邀请
        val content = chatMsg.systemRemark?.fromJson(OwnerRegContent::class.java) ?: return

        // For a 926 message with applyStatus 2, this opens the registration screen and returns
        // before any resident fetch.
        if (isHgPropertyAuditOwnerResult(chatMsg)) {
            if (content.ownerRegister?.applyStatus == 2) {
                CommunityOwnerRegActivity.startActivityForResult(
                    holder.context as Activity
                )
                return
            }
        }

        // The callback receives the content parsed for this tap; the dispatch happens only when
        // getResidentInfo calls back.
        ZalraTecUtils.getInstance()
            .getResidentInfo(content.ownerRegister?.id) { resident ->
                getResidentInfoSuccessFn(content, resident, chatMsg, holder)
            }
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val content = chatMsg.systemRemark?.fromJson(OwnerRegContent::class.java) ?: return
        setContentViewFn(chatMsg, holder, content)
    }
}
