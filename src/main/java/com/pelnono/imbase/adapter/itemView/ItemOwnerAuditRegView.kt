/*
 * Shows owner registration messages (type 913) as an application card, but only in the work app.
 * The card is built from OwnerRegContent parsed out of the message's systemRemark JSON: avatar,
 * name, a description of the house and current owner, and a colored status. A tap on a pending
 * application (status 0) first fetches the resident's latest details and stores them in the parsed
 * content. If the status has changed, it posts AuditOwnerRegEvent, and it then opens
 * CommunityOwnerAuthActivity. Any other status opens the activity at once through intentActivity.
 */
package com.pelnono.imbase.adapter.itemView

import android.content.Context
import app.platform.PlatformRoleChecker
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.componet_zalratec.activity.CommunityOwnerAuthActivity
import com.pelnono.componet_zalratec.event.AuditOwnerRegEvent
import com.pelnono.componet_zalratec.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_zalratec.model.entity.ResidentEntity
import com.pelnono.componet_zalratec.model.msg.OwnerRegContent
import com.pelnono.componet_zalratec.utils.ZalraTecUtils
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.media.extensions.toLocalPath
import org.greenrobot.eventbus.EventBus

/**
 * @Describe 户主入住消息
 */
class ItemOwnerAuditRegView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_owner_apply_join_in

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        // Both conditions must hold, so type-913 messages are not handled by this view outside the
        // work app.
        return item.msgType == 913 && PlatformRoleChecker.isWorkApp()
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // A null systemRemark, or JSON that parses to null, leaves every field below unset.
        val ownerRegContent =
            if (chatMsg.systemRemark == null) null else chatMsg.systemRemark?.fromJson(
                OwnerRegContent::class.java
            )
        ownerRegContent?.let {
            holder.setText(R.id.tv_item_owner_name, it.ownerRegister?.ownerName)
            holder.setImage(
                R.id.iv_item_owner_avatar,
                url = it.ownerRegister?.ownerAvatar?.toLocalPath(),
                defaultImg = R.drawable.img_default_avatar
            )
            // The community name and full house number are joined with no separator, and a missing
            // part becomes "": "A" and "1-101" give "A1-101".
            var sb =
                holder.getContext()
                    .getString(
                        R.string.applay_into,
                        it.ownerRegister?.ownerName,
                        (it.houseNum?.communityName ?: "") + (it.houseNum?.fullNum ?: "")
                    )
            // The current owner's name is appended only when an owner exists, and the "\n" in the
            // argument puts it on its own line.
            if (it.ownerRegister?.owner != null) {
                sb += holder.getContext()
                    .getString(
                        R.string.cur_house_owner_format,
                        "\n${it.ownerRegister?.owner?.ownerName}"
                    )
            }
            holder.setText(R.id.tv_item_join_in_desc, sb)
            // A missing status counts as 0, so it gets the pending text and the yellow color.
            val status = it.ownerRegister?.applyStatus ?: 0
            holder.setText(
                R.id.tv_item_join_info_status,
                getTextByStatus(status, holder.getContext(), chatMsg.msgType)
            )
            holder.setTextColorRes(R.id.tv_item_join_info_status, getTextColorByStatus(status))
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        val ownerRegContent =
            if (chatMsg.systemRemark == null) null else chatMsg.systemRemark?.fromJson(
                OwnerRegContent::class.java
            )
        ownerRegContent?.let {
            // Only status 0 triggers the detail fetch, so settled applications open without a
            // network call.
            if (it.ownerRegister?.applyStatus == 0) {
                ZalraTecUtils.getInstance().getResidentDetail(it.ownerRegister?.id) { entity ->
                    it.ownerRegister = entity
                    // The fetched entity has already replaced ownerRegister in this parsed object.
                    // The event fires only if the status has left 0, and it carries uniqueKey (""
                    // when null), the new status and the refreshed entity.
                    if (it.ownerRegister?.applyStatus != 0)
                        EventBus.getDefault().post(
                            AuditOwnerRegEvent(
                                chatMsg.uniqueKey ?: "", applyStatus = it.ownerRegister?.applyStatus ?: 0,
                                ownerBody = it.ownerRegister!!
                            )
                        )

                    // The activity opens after the fetch whether or not the status changed, using
                    // the refreshed data.
                    intentActivity(chatMsg, holder, it)
                }
            } else {
                intentActivity(chatMsg, holder, it)
            }
        }
    }

    fun intentActivity(
        chatMsg: ChatMsgTable,
        holder: ViewHolder,
        content: OwnerRegContent
    ) {
        // If houseNum is missing, a new entity is used. Otherwise hasNexLevel is written into
        // content's own houseNum object.
        val houseNum = content.houseNum ?: OwnerHouseNumEntity()
        houseNum.hasNexLevel = content.hasNexLevel
        CommunityOwnerAuthActivity.startActivity(
            context = holder.getContext(),
            data = content.ownerRegister ?: ResidentEntity(),
            houseNum = houseNum,
            currentMessageId = chatMsg.uniqueKey,
            msgType = chatMsg.msgType
        )
    }

    /**
     * Status 1 maps to approved and 2 to rejected. Any other value gives pending_text for type 913
     * and wait_join_in for other types.
     */
    private fun getTextByStatus(status: Int, context: Context, msgType: Int): String {
        return when (status) {
            1 -> context.getString(R.string.approved_text)
            2 -> context.getString(R.string.rejected_text)
            else -> context.getString(if (msgType == 913) R.string.pending_text else R.string.wait_join_in)
        }
    }

    /**
     * The colors follow the same three cases as getTextByStatus, so status 2 shows rejected text
     * in color_tv_f74.
     */
    private fun getTextColorByStatus(status: Int): Int {
        return when (status) {
            1 -> R.color.text_color_bluegreen
            2 -> R.color.color_tv_f74
            else -> R.color.color_yellow_1
        }
    }
}
