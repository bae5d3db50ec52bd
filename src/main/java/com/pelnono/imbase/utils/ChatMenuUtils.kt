package com.pelnono.imbase.utils

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.LinkUserInfo
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.imbase.model.type.ChatFunctionType
import com.pelnono.imbase.model.type.ChatMenuType
import com.pelnono.imdb.db.table.ChatMsgTable
import com.pelnono.imdb.db.table.GroupTable

/** The menus of the chat screen: function bar, message pop menu, image menu and video-call buttons. */
object ChatMenuUtils {

    /** The kinds a message menu and selection act on; every other kind is special (system, notices, calls). */
    private val ordinaryTypes = setOf(1, 2, 3, 4, 5, 9, 11, 12, 502)

    fun isSpecialMsg(chatMsg: ChatMsgTable): Boolean = chatMsg.msgType !in ordinaryTypes

    private fun menu(type: Int, title: Int, icon: Int) = MenuEntity(type, title, R.color.white80, icon, R.color.white80, false)

    /** The function-bar entries of one group (ChatFunctionType) for the chat. */
    fun getFuncMenuList(funcType: Int, chatType: Int, isFriend: Boolean, isMyself: Boolean, group: GroupTable?): ArrayList<MenuEntity> {
        val list = ArrayList<MenuEntity>()
        val isGroup = chatType == 5
        val me = App.instance.getUserInfo.id
        when (funcType) {
            ChatFunctionType.COMMON_USED_TYPE -> {
                list.add(menu(ChatMenuType.CHAT_COMMON_MENU_ALBUM, R.string.chat_menu_album, R.string.iconfont_chat_menu_album))
                list.add(menu(ChatMenuType.CHAT_COMMON_MENU_PHNOE, R.string.camera_shot, R.string.iconfont_chat_menu_camera))
                list.add(menu(ChatMenuType.CHAT_COMMON_MENU_LOCATION, R.string.chat_menu_location, R.string.iconfont_chat_menu_location))
                // the card entry carries the type the chat screen's card case handles (59)
                list.add(menu(ChatMenuType.CHAT_COMMON_MENU_HOME_PAGE, R.string.chat_menu_card, R.string.iconfont_chat_menu_card))
                list.add(menu(ChatMenuType.CHAT_COMMON_MENU_FILE, R.string.chat_menu_file, R.string.iconfont_chat_menu_file))
                // Calls and live location need another person: a friend or a group.
                if (!isMyself && (isFriend || isGroup)) {
                    list.add(menu(ChatMenuType.CHAT_COMMON_MENU_VIDEO_CALL, R.string.chat_menu_video_call, R.string.iconfont_chat_menu_video_call))
                    list.add(menu(ChatMenuType.CHAT_COMMON_MENU_VOICE_CALL, R.string.chat_menu_voice_call, R.string.iconfont_chat_menu_voice_call))
                    list.add(menu(ChatMenuType.CHAT_COMMON_MENU_LOCATION_SHARE, R.string.chat_menu_location_share, R.string.iconfont_chat_menu_location_share))
                }
            }
            ChatFunctionType.ORGAN_TYPE -> {
                list.add(menu(ChatMenuType.CHAT_ORGAN_MENU_MANAGE, R.string.chat_menu_organ_manage, R.string.iconfont_management))
                list.add(menu(ChatMenuType.CHAT_ORGAN_MENU_LEAVE, R.string.chat_menu_organ_leave, R.string.iconfont_chat_menu_organ_leave))
                list.add(menu(ChatMenuType.CHAT_ORGAN_MENU_TRANSFER, R.string.chat_menu_organ_transfer_agency, R.string.iconfont_chat_menu_forward))
            }
            ChatFunctionType.GROUP_TYPE -> if (isGroup && group != null) {
                list.add(menu(ChatMenuType.CHAT_GROUP_MENU_NOTICE, R.string.chat_menu_notice, R.string.iconfont_chat_menu_notice))
                list.add(menu(ChatMenuType.CHAT_GROUP_MENU_MSG_LOG, R.string.chat_menu_msg_log, R.string.iconfont_chat_menu_msg_log))
                val role = GroupUtils.getInstance().getGroupRole(me, group)
                if (role >= 1) list.add(menu(ChatMenuType.CHAT_GROUP_MENU_FORBIDDEN_WORD, R.string.chat_menu_forbidden_word, R.string.iconfont_muted))
                if (role == 2) list.add(menu(ChatMenuType.CHAT_GROUP_MENU_TRANSFER, R.string.chat_menu_transfer, R.string.iconfont_chat_menu_forward))
            }
            ChatFunctionType.MORE_TYPE -> {
                list.add(menu(ChatMenuType.CHAT_MORE_MENU_VOTE, R.string.chat_menu_vote, R.string.iconfont_chat_menu_vote))
                list.add(menu(ChatMenuType.CHAT_MORE_MENU_MAIL, R.string.chat_menu_mail, R.string.iconfont_chat_menu_mail))
                list.add(menu(ChatMenuType.CHAT_MORE_MENU_RECOMMENDATION, R.string.chat_menu_recommendation, R.string.iconfont_chat_menu_recommendation))
            }
            ChatFunctionType.TOOLS_TYPE ->
                list.add(menu(ChatMenuType.CHAT_TOOLS_DYNAMIC, R.string.chat_menu_dynamic, R.string.iconfont_chat_menu_dynamic))
        }
        return list
    }

    /**
     * The pop menu of a message: a section of common actions (copy for text, forward, favorite,
     * quote, pending, recall when allowed, delete) and a section of more (select, remind). A burn message
     * offers recall and delete only.
     */
    fun buildChatMenus(commonTitle: String, moreTitle: String, canRecall: Boolean, chatMsg: ChatMsgTable?): ArrayList<MenuEntity> {
        val list = ArrayList<MenuEntity>()
        list.add(MenuEntity(true, commonTitle))
        val fire = chatMsg?.isFire == true
        if (!fire) {
            if (chatMsg?.msgType == 9) list.add(menu(ChatMenuType.CHAT_POP_MENU_COPY, R.string.chat_menu_copy, R.string.iconfont_chat_menu_copy))
            list.add(menu(ChatMenuType.CHAT_POP_MENU_FORWARD, R.string.chat_menu_forward, R.string.iconfont_chat_menu_forward))
            list.add(menu(ChatMenuType.CHAT_POP_MENU_FAVORITE, R.string.chat_menu_favorite, R.string.iconfont_chat_menu_favorite))
            list.add(menu(ChatMenuType.CHAT_POP_MENU_QUOTE, R.string.chat_menu_quote, R.string.iconfont_chat_menu_quote))
            list.add(menu(ChatMenuType.CHAT_COMMON_MENU_PENDING, R.string.chat_menu_pending, R.string.iconfont_chat_menu_pending))
        }
        if (canRecall) list.add(menu(ChatMenuType.CHAT_POP_MENU_RECALL, R.string.chat_menu_recall, R.string.iconfont_chat_menu_recall))
        list.add(menu(ChatMenuType.CHAT_POP_MENU_DEL, R.string.chat_menu_del, R.string.iconfont_chat_menu_del))
        if (!fire) {
            list.add(MenuEntity(true, moreTitle))
            list.add(menu(ChatMenuType.CHAT_POP_MENU_MULT_CHOOSE, R.string.chat_menu_mult_choose, R.string.iconfont_mult_choose))
            list.add(menu(ChatMenuType.CHAT_POP_MENU_REMIND_SOMEBODY, R.string.chat_menu_remind, R.string.iconfont_chat_menu_remind))
        }
        return list
    }

    /** The menu of an image (url): forward, save and favorite, handed to callBack. */
    fun loadImageMenus(title: String, url: String, callBack: CommonForDataCallBack<ArrayList<MenuEntity>>) {
        val list = ArrayList<MenuEntity>()
        list.add(MenuEntity(true, title))
        list.add(menu(ChatMenuType.CHAT_POP_MENU_FORWARD, R.string.chat_menu_forward, R.string.iconfont_chat_menu_forward))
        if (url.isNotEmpty()) list.add(menu(ChatMenuType.CHAT_POP_MENU_SAVE, R.string.chat_menu_save, R.string.iconfont_chat_menu_save))
        list.add(menu(ChatMenuType.CHAT_POP_MENU_FAVORITE, R.string.chat_menu_favorite, R.string.iconfont_chat_menu_favorite))
        callBack.callBack(list)
    }

    /**
     * The buttons of a call: type 3 the buttons during the call, type 4 those while waiting.
     * hasMute picks "unmute all" over "mute all".
     */
    fun videoMenus(type: Int, hasMute: Boolean): ArrayList<MenuEntity> {
        val list = ArrayList<MenuEntity>()
        list.add(menu(ChatMenuType.VIDEO_CHAT_CLOSE_MICROPHONE, R.string.chat_menu_microphone, R.string.iconfont_chat_menu_microphone))
        list.add(menu(ChatMenuType.VIDEO_OPEN_SPEAKER, R.string.chat_menu_speaker, R.string.iconfont_chat_menu_speaker))
        list.add(menu(ChatMenuType.VIDEO_CHAT_CLOSE_CAMERA, R.string.chat_menu_camera, R.string.iconfont_chat_menu_camera))
        if (type == 3) {
            list.add(menu(ChatMenuType.VIDEO_CHAT_CHANGE_CAMERA, R.string.chat_menu_change_camera, R.string.iconfont_chat_menu_change_camera))
            list.add(menu(ChatMenuType.VIDEO_CHAT_ADD_PERSON, R.string.chat_menu_add_person, R.string.iconfont_chat_menu_add_person))
            list.add(menu(ChatMenuType.VIDEO_CHAT_CLOSE_ALL_MIC, if (hasMute) R.string.chat_menu_unmute_all else R.string.chat_menu_mute_all, R.string.iconfont_muted))
            list.add(menu(ChatMenuType.VIDEO_CHAT_SHARE_SCREEN, R.string.chat_menu_share_screen, R.string.iconfont_chat_menu_share_screen))
            list.add(menu(ChatMenuType.VIDEO_CHAT_RAISE_YOUR_HAND, R.string.chat_menu_raise_hand, R.string.iconfont_chat_menu_raise_hand))
        }
        list.add(menu(ChatMenuType.VIDEO_CHAT_SHOW_SMALL_VIEW, R.string.chat_menu_small_view, R.string.iconfont_chat_menu_small_view))
        return list
    }

    /**
     * The system text with each "|userId|" marker of a linked user shown as that user's name
     * (note name, remark, show name or nickname, the first set), clickable to open the user's page and
     * drawn in the platformWorkColor of the screen on top (the chat's; the application's theme has no
     * palette); a marker of a user not linked keeps its text.
     */
    fun buildSpannable(text: String, users: ArrayList<LinkUserInfo>): SpannableString {
        val builder = SpannableStringBuilder()
        val color = (AppManager.instance().topActivity ?: App.instance).getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
        var last = 0
        Regex("\\|(\\d+)\\|").findAll(text).forEach { marker ->
            val user = users.firstOrNull { it.userId.toString() == marker.groupValues[1] } ?: return@forEach
            val name = listOf(user.noteName, user.remark, user.showName, user.nickName).firstOrNull { it.isNotEmpty() } ?: return@forEach
            builder.append(text, last, marker.range.first)
            val start = builder.length
            builder.append(name)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = AppRouter.openUserPage(user.userId)
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = marker.range.last + 1
        }
        builder.append(text, last, text.length)
        return SpannableString(builder)
    }
}
