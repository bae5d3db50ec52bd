/*
 * Renders chat messages with msgType 919 as a visitor application card and turns a tap on the card
 * into a video call. convertChatMsgStyleView parses a VisitorParam from the remark's
 * publicObjectString. It fills the name, reason line, avatar and phone, then a flex row of labels.
 * When the payload has no visitorName, the name comes from an asynchronous lookup of the sender.
 * onBubbleClick hands off to toVideoChat, which looks up a stored CallConfigTable by the remark's
 * publicObjectId and asks VideoChatManager to start the call.
 */
package com.pelnono.imbase.adapter.itemView

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.imbase.R
import com.pelnono.imbase.db.table.CallConfigTable
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.showCallingToast
import com.pelnono.imbase.kurento.model.dto.VisitorParam
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.User
import com.pelnono.user.extensions.loadUserAvatarAndName as loadUserInfo
import com.pelnono.user.utils.UserCheckUtils

class ItemOwnerVideoInviteView : BaseItemChatView() {

    /**
     * Status 1 gives the approved string and 2 the rejected string; any other value, including 0
     * or negative, falls through to pending. The branches must stay in step with
     * getTextColorByStatus so each label's text and color agree.
     */
    private fun getTextByStatus(status: Int, context: Context): String {
        return when (status) {
            1 -> {
                context.getString(R.string.approved_text)
            }

            2 -> {
                context.getString(R.string.rejected_text)
            }

            else -> context.getString(R.string.pending_text)
        }
    }

    /**
     * Returns a color resource id, not a resolved color; the id is passed into LabelModel as is,
     * the same way R.color.text_color_gray is for the community label.
     */
    private fun getTextColorByStatus(status: Int): Int {
        return when (status) {
            1 -> {
                R.color.text_color_bluegreen
            }

            2 -> {
                R.color.color_tv_f74
            }

            else -> R.color.color_yellow_1
        }
    }

    /**
     * Falls back to the unknown_nickname string when uiShowName is null or empty, so the name
     * field is never left blank.
     */
    private fun getUserName(user: User, holder: ViewHolder): String {
        var name = user.uiShowName
        if (name.isNullOrEmpty()) {
            name = holder.context.getString(R.string.unknown_nickname)
        }
        return name
    }

    /**
     * A null or empty string returns early and leaves the current image in place.
     * convertChatMsgStyleView relies on this: it calls this with visitorAvatar unconditionally,
     * and an empty payload avatar must not undo an avatar loaded from the user lookup.
     */
    private fun loadAvatar(avatar: ImageView, avatarString: String?) {
        if (avatarString.isNullOrEmpty()) {
            return
        }

        avatar.loadAvatar(avatarString)
    }

    /**
     * The reason line is rebuilt with the same name that goes into the title field, so the two
     * always match.
     */
    private fun setName(holder: ViewHolder, name: String?, visitorParam: VisitorParam) {
        holder.setText(R.id.tv_card_tag_name, name)
        setReason(holder, name, visitorParam)
    }

    /**
     * An empty phone returns without touching the view; the caller substitutes
     * unknown_phone_number first, so in practice a value is always written.
     */
    private fun setPhone(holder: ViewHolder, phone: String?) {
        if (phone.isNullOrEmpty()) {
            return
        }
        holder.setText(R.id.tv_card_tag_name_sub, phone)
    }

    /**
     * Formats the applay_into string with the name and communityName; a null communityName is
     * passed straight into the format arguments.
     */
    private fun setReason(holder: ViewHolder, name: String?, visitorParam: VisitorParam) {
        holder.setVisible(R.id.tv_apply_reason, true)
        holder.setText(
            R.id.tv_apply_reason,
            holder.context.getString(R.string.applay_into, name, visitorParam.communityName)
        )
    }

    /**
     * Does nothing when the message has no remark. If a call is already running, it continues only
     * when the stored config's roomId is the current room and the manager is not busy; otherwise
     * it shows the calling toast. Missing config fields fall back to 0L ids, chat type 5 and call
     * type 10001.
     */
    private fun toVideoChat(chatMsg: ChatMsgTable) {
        chatMsg.remark?.let { remarkModel ->
            val videoChatManager = VideoChatManager.instance()
            val callConfig: CallConfigTable? =
                videoChatManager.getTable(remarkModel.publicObjectId!!)
            if (VideoChatManager.instance().isInCall()) {
                if (!VideoChatManager.instance().isSameRoom(callConfig?.roomId) || VideoChatManager.instance()
                        .isBusy()
                ) {
                    showCallingToast()
                    // return@let leaves only the lambda, but nothing follows it in toVideoChat, so
                    // startVideoCall is skipped.
                    return@let
                }
            }
            VideoChatManager.instance().startVideoCall(
                callConfig?.operationId ?: 0L,
                callConfig?.roomId ?: 0L,
                callConfig?.chatType ?: 5,
                callConfig?.users,
                callConfig?.callType ?: 10001,
                2,
                chatMsg
            )
        }
    }

    override fun getItemChatStyleLayoutId() = R.layout.item_chat_card_tag_cell

    override fun isForViewType(item: ChatMsgTable, position: Int) =
        item.msgType == 919

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) = toVideoChat(chatMsg)

    /**
     * The title is written before parsing, so it appears even when the remark, its
     * publicObjectString or the JSON parse yields null and the method returns early.
     */
    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.setText(R.id.tv_card_tag_title, R.string.visitor_apply_text)
        val visitorParam =
            chatMsg.remark?.publicObjectString?.fromJson(VisitorParam::class.java)
                ?: return
        val avatar = holder.getView<ImageView>(R.id.iv_card_tag_avatar)
        val name = holder.getView<TextView>(R.id.tv_card_tag_name)
        val visitorName = visitorParam.visitorName
        // With no visitorName, the lookup callback sets the name and reason. It loads the user's
        // avatar only if the payload has none, so a payload avatar takes precedence. loadUserInfo
        // also writes into the same avatar and name views.
        if (visitorName.isNullOrEmpty()) {
            val userId = chatMsg.from
            UserCheckUtils.getInstance().loadUserOrDefault(userId) { userInfo ->
                setName(holder, getUserName(userInfo, holder), visitorParam)
                if (visitorParam.visitorAvatar.isNullOrEmpty()) {
                    loadAvatar(avatar, userInfo.avatar)
                }
            }
            loadUserInfo(chatMsg.from, avatar, name)
        } else {
            setName(holder, visitorName, visitorParam)
        }
        // Runs in both branches; with an empty visitorAvatar it is a no-op.
        loadAvatar(avatar, visitorParam.visitorAvatar)
        setPhone(
            holder, if (visitorParam.visitorPhone.isNullOrEmpty()) {
                holder.context.getString(R.string.unknown_phone_number)
            } else {
                visitorParam.visitorPhone
            }
        )
        val container = holder.getView<FlexboxLayout>(R.id.item_flex_layout)
        // Example: communityName "A" and applyStatus 2 give two labels, "A" in text_color_gray
        // followed by the rejected text in color_tv_f74. An empty or null community adds only the
        // status label, which is always added.
        val values = arrayListOf<LabelModel>()
        visitorParam.communityName?.let {
            if (!it.isNullOrEmpty()) {
                values.add(
                    LabelModel(
                        R.color.text_color_gray, it ?: "", null
                    )
                )
            }
        }
        val status = visitorParam.applyStatus
        values.add(
            LabelModel(
                getTextColorByStatus(status),
                getTextByStatus(status, holder.context),
                null
            )
        )
        container.insertViews(values)
        // The background comes from the theme's appBg attribute, with 0 as the fallback when the
        // attribute is absent. The TypedArray is recycled right after the single read.
        if (isPendingMessage) {
            val typedArray = holder.context.theme.obtainStyledAttributes(R.styleable.app_color_attrs)
            holder.getView<RelativeLayout>(R.id.rl_chat_card_tag_container)
                .setBackgroundColor(typedArray.getColor(R.styleable.app_color_attrs_appBg, 0))
            typedArray.recycle()
        }
    }
}
