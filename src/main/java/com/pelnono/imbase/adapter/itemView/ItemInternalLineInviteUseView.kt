/*
 * Shows chat messages of type 522 as an invite card. On each bind, the message remark's
 * publicObjectString is parsed into an InviteUserEntity, which fills the name, group, avatar, a
 * number label and a status footer. A tap parses the same JSON again and looks up internal-line
 * info by the entity's code. On a successful reply it posts InternalLineRefreshEvent and then
 * opens InviteToJoinActivity. Nothing is kept between binding and clicking, so each call works
 * from the stored JSON alone.
 */
package com.pelnono.imbase.adapter.itemView

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import api.FfmpegSegmenter
import api.InternalLineApi
import chat.state.InternalLineRefreshEvent
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.model.entity.GetInfoByCodeEntity
import com.pelnono.imbase.internal_line.model.entity.InviteUserEntity
import com.pelnono.imbase.internal_line.ui.InviteToJoinActivity
import com.pelnono.imdb.db.table.ChatMsgTable
import org.greenrobot.eventbus.EventBus

/**
 * 内线邀请使用消息 item
 */
class ItemInternalLineInviteUseView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int = R.layout.item_chat_card_tag_cell

    /**
     * Only the message type is checked, so every type-522 message uses this card.
     */
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean =
        item.msgType == 522

    override fun convertChatMsgStyleView(
        holder: ViewHolder,
        chatMsg: ChatMsgTable,
        position: Int
    ) {
        holder.setText(R.id.tv_card_tag_title, R.string.invite_to_join)
        // If remark or publicObjectString is null, or parsing yields null, the whole block below
        // is skipped and only the title is set.
        val inviteUserEntity =
            chatMsg.remark?.publicObjectString?.fromJson(InviteUserEntity::class.java)
        inviteUserEntity?.let {
            holder.setText(R.id.tv_card_tag_name, it.name)
            holder.setText(R.id.tv_card_tag_name_sub, it.groupName)
            holder.getView<ImageView>(R.id.iv_card_tag_avatar)
                .setBackgroundResource(R.drawable.interior_wiring_card)
            // The label joins both numbers only when extNumb has text: shortNumb "801" with
            // extNumb "3" gives "801-3", and with extNumb empty it gives "801".
            holder.getView<FlexboxLayout>(R.id.item_flex_layout).insertViews(arrayListOf<LabelModel>().apply {
                this.add(
                    LabelModel(
                        R.color.text_color_gray,
                        if (it.extNumb.isNullOrEmpty()) "${it.shortNumb ?: ""}" else "${it.shortNumb}-${it.extNumb}",
                        null
                    )
                )
            })
            val applyStatus = it.applyStatus
            holder.setVisible(R.id.linear_bottom, true)
            // The text and the color use different tests: status 1 shows approved text, and any
            // other value, null included, shows wait_join_in.
            holder.setText(
                R.id.tv_bottom, holder.getContext().getString(
                    if (applyStatus == 1) R.string.approved_text
                    else {
                        R.string.wait_join_in
                    }
                )
            )
            // Only status 0 is colored yellow, so status 1, null or any other value gets the
            // theme's sub-text color.
            holder.setTextColor(
                R.id.tv_bottom, if (applyStatus == 0) ContextCompat.getColor(
                    holder.getContext(),
                    R.color.text_color_yellow
                )
                else holder.getContext()
                    .getAttrColor(com.pelnono.user.R.styleable.app_color_attrs_subTextColor)
            )
        }


        // When the base class flags the message as pending, the card container takes the theme's
        // app background color.
        if (isPendingMessage) {
            val itemView =
                holder.getView<RelativeLayout>(R.id.rl_chat_card_tag_container)
            itemView.setBackgroundColor(holder.getContext().getAttrColor(R.styleable.app_color_attrs_appBg))
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        val inviteUserEntity =
            chatMsg.remark?.publicObjectString?.fromJson(InviteUserEntity::class.java)

        // The tap does nothing unless both the parsed entity and its code are non-null.
        inviteUserEntity?.let { userEntity ->
            userEntity.code?.let { code ->
                setInternalLineCodeFn(code) {
                    // The refresh event is posted before the activity starts, and only once the
                    // lookup has succeeded.
                    EventBus.getDefault().post(InternalLineRefreshEvent())
                    InviteToJoinActivity.startActivity(holder.getContext(),
                        it,
                        chatMsg,
                        userEntity.type)
                }
            }
        }
    }

    //根据 code 查询内线信息
    private fun setInternalLineCodeFn(code: String, onResponse: (info: GetInfoByCodeEntity) -> Unit) {
        val param = hashMapOf<String, String>()
        param["code"] = code
        // The request body holds just the code, sent with the token from FfmpegSegmenter. The
        // error handler is empty, so a failed lookup leaves the tap with no visible result.
        InternalLineApi.getInfoByCode(
            FfmpegSegmenter.getToken(),
            param.getBody()
        ).io_main()
            .subscribeBy(onSuccess = {
                onResponse(it)
            }, onError = {
            })
    }

}
