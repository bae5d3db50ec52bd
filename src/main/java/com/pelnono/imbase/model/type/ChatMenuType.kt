/*
 * Gives each chat function-bar entry, message pop-up action and video chat control its own int
 * code. A source-retained IntDef lets lint check ints annotated with this type. The codes sit in
 * numeric bands: pop-up 1–12, common 50–63, tools 70, organization 100–102, group 150–156, more
 * 200–202 and video chat 203–219. Every constant in the companion appears in the IntDef list, and
 * no two share a value, so a when over them can tell every entry apart.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/**
 * chatFunction的类型：[功能栏]
 */
@IntDef(
    ChatMenuType.CHAT_COMMON_MENU_PHNOE,
    ChatMenuType.CHAT_COMMON_MENU_ALBUM,
    ChatMenuType.CHAT_COMMON_MENU_VIDEO_CALL,
    ChatMenuType.CHAT_COMMON_MENU_LOCATION,
    ChatMenuType.CHAT_COMMON_MENU_FAVORITE,
    ChatMenuType.CHAT_COMMON_MENU_CARD,
    ChatMenuType.CHAT_COMMON_MENU_FILE,
    ChatMenuType.CHAT_COMMON_MENU_TIME_RECALL,
    ChatMenuType.CHAT_COMMON_MENU_VOICE_PUT,
    ChatMenuType.CHAT_COMMON_MENU_HOME_PAGE,
    ChatMenuType.CHAT_COMMON_MENU_ADD,
    ChatMenuType.CHAT_COMMON_MENU_VOICE_CALL,
    ChatMenuType.CHAT_COMMON_MENU_LOCATION_SHARE,
    ChatMenuType.CHAT_COMMON_MENU_PENDING,
    ChatMenuType.CHAT_ORGAN_MENU_MANAGE,
    ChatMenuType.CHAT_ORGAN_MENU_LEAVE,
    ChatMenuType.CHAT_ORGAN_MENU_TRANSFER,
    ChatMenuType.CHAT_GROUP_MENU_NOTICE,
    ChatMenuType.CHAT_GROUP_MENU_PRIVATE_CHAT,
    ChatMenuType.CHAT_GROUP_MENU_SOLITAIRE,
    ChatMenuType.CHAT_GROUP_MENU_ROBOT,
    ChatMenuType.CHAT_GROUP_MENU_MSG_LOG,
    ChatMenuType.CHAT_GROUP_MENU_FORBIDDEN_WORD,
    ChatMenuType.CHAT_GROUP_MENU_TRANSFER,
    ChatMenuType.CHAT_MORE_MENU_MAIL,
    ChatMenuType.CHAT_MORE_MENU_VOTE,
    ChatMenuType.CHAT_MORE_MENU_RECOMMENDATION,
    ChatMenuType.CHAT_TOOLS_DYNAMIC,
    ChatMenuType.CHAT_POP_MENU_CODE,
    ChatMenuType.CHAT_POP_MENU_COPY,
    ChatMenuType.CHAT_POP_MENU_DEL,
    ChatMenuType.CHAT_POP_MENU_FAVORITE,
    ChatMenuType.CHAT_POP_MENU_FORWARD,
    ChatMenuType.CHAT_POP_MENU_JOIN_SCHEDULE,
    ChatMenuType.CHAT_POP_MENU_MULT_CHOOSE,
    ChatMenuType.CHAT_POP_MENU_QUOTE,
    ChatMenuType.CHAT_POP_MENU_RECALL,
    ChatMenuType.CHAT_POP_MENU_RECEIVED,
    ChatMenuType.CHAT_POP_MENU_REMIND_SOMEBODY,
    ChatMenuType.CHAT_POP_MENU_SAVE,
    ChatMenuType.VIDEO_CHAT_ADD_PERSON,
    ChatMenuType.VIDEO_CHAT_CHANGE_CAMERA,
    ChatMenuType.VIDEO_CHAT_CHANGE_IMAGE_QUALITY,
    ChatMenuType.VIDEO_CHAT_CLOSE_CAMERA,
    ChatMenuType.VIDEO_CHAT_CLOSE_MICROPHONE,
    ChatMenuType.VIDEO_CHAT_PROJECTION_SCREEN,
    ChatMenuType.VIDEO_CHAT_SHOW_SMALL_VIEW,
    ChatMenuType.VIDEO_CHAT_VIRTURAL_BACKGROUND,
    ChatMenuType.VIDEO_CHAT_ALLOWED_TO_INVITE,
    ChatMenuType.VIDEO_CHAT_CLOSE_APPROVE,
    ChatMenuType.VIDEO_CHAT_SHARE_SCREEN,
    ChatMenuType.VIDEO_CHAT_RISE_HAND,
    ChatMenuType.VIDEO_CHAT_VIEW_LAYOUT,
    ChatMenuType.VIDEO_CHAT_CLOSE_ALL_MIC,
    ChatMenuType.VIDEO_CHAT_ONLY_THE_ORIGINATOR,
    ChatMenuType.VIDEO_OPEN_SPEAKER,
    ChatMenuType.VIDEO_CHAT_RAISE_YOUR_HAND
)
/**
 * With SOURCE retention the IntDef is only a lint check: lint may flag an unlisted int passed
 * where this type is expected, but the compiler and runtime accept any int.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ChatMenuType {
    // A new code has to go both here and in the IntDef list above. If it is left out of the list,
    // lint reports it wherever it is passed to a parameter annotated with this type.
    companion object {
        //通用常用相关
        const val CHAT_COMMON_MENU_PHNOE = 50
        const val CHAT_COMMON_MENU_ALBUM = 51
        const val CHAT_COMMON_MENU_VIDEO_CALL = 52
        const val CHAT_COMMON_MENU_LOCATION = 53
        const val CHAT_COMMON_MENU_FAVORITE = 54
        const val CHAT_COMMON_MENU_CARD = 55
        const val CHAT_COMMON_MENU_FILE = 56

        //常用
        const val CHAT_COMMON_MENU_TIME_RECALL = 57
        /**
         * This block starts with TIME_RECALL at 57 and continues the 50–56 run without a gap. The
         * whole common band is therefore 50–63, which stays below the single tools code 70.
         */
        const val CHAT_COMMON_MENU_VOICE_PUT = 58
        const val CHAT_COMMON_MENU_HOME_PAGE = 59
        const val CHAT_COMMON_MENU_ADD = 60
        const val CHAT_COMMON_MENU_VOICE_CALL = 61
        const val CHAT_COMMON_MENU_LOCATION_SHARE = 62
        const val CHAT_COMMON_MENU_PENDING = 63

        //组织相关
        const val CHAT_ORGAN_MENU_MANAGE = 100
        /**
         * Organization codes begin a new band at 100. No constant here uses 64–69 or 71–99.
         */
        const val CHAT_ORGAN_MENU_LEAVE = 101
        const val CHAT_ORGAN_MENU_TRANSFER = 102

        //群相关
        const val CHAT_GROUP_MENU_NOTICE = 150
        /**
         * Group codes run 150–156 with no gaps and start 48 above the last organization code, 102.
         */
        const val CHAT_GROUP_MENU_PRIVATE_CHAT = 151
        const val CHAT_GROUP_MENU_SOLITAIRE = 152
        const val CHAT_GROUP_MENU_ROBOT = 153
        const val CHAT_GROUP_MENU_MSG_LOG = 154
        const val CHAT_GROUP_MENU_FORBIDDEN_WORD = 155
        const val CHAT_GROUP_MENU_TRANSFER = 156

        //更多菜单
        const val CHAT_MORE_MENU_MAIL = 201
        /**
         * Declaration order differs from numeric order here: MAIL is 201 but VOTE is 200, so
         * sorting these codes by value puts vote before mail.
         */
        const val CHAT_MORE_MENU_VOTE = 200
        const val CHAT_MORE_MENU_RECOMMENDATION = 202

        //工具菜单
        const val CHAT_TOOLS_DYNAMIC = 70

        //pop相关
        const val CHAT_POP_MENU_RECALL = 1
        /**
         * Pop-up codes 1–12 sit below every other band, so none of them can equal a function-bar
         * or video chat code.
         */
        const val CHAT_POP_MENU_FORWARD = 2
        const val CHAT_POP_MENU_COPY = 3
        const val CHAT_POP_MENU_FAVORITE = 4
        const val CHAT_POP_MENU_MULT_CHOOSE = 5
        const val CHAT_POP_MENU_QUOTE = 6
        const val CHAT_POP_MENU_RECEIVED = 7
        const val CHAT_POP_MENU_JOIN_SCHEDULE = 8
        const val CHAT_POP_MENU_REMIND_SOMEBODY = 9
        const val CHAT_POP_MENU_DEL = 10
        const val CHAT_POP_MENU_SAVE = 11
        const val CHAT_POP_MENU_CODE = 12

        //视频会议单独处理
        const val VIDEO_CHAT_ADD_PERSON = 203
        /**
         * Video chat codes start at 203, directly after the more band ends at 202. A new more
         * entry therefore cannot take 203 without sharing a value with VIDEO_CHAT_ADD_PERSON.
         */
        const val VIDEO_CHAT_CLOSE_MICROPHONE = 204
        const val VIDEO_CHAT_CLOSE_CAMERA = 205
        const val VIDEO_CHAT_CHANGE_CAMERA = 206
        const val VIDEO_CHAT_CHANGE_IMAGE_QUALITY = 207
        const val VIDEO_CHAT_SHOW_SMALL_VIEW = 208
        const val VIDEO_CHAT_VIRTURAL_BACKGROUND = 209
        const val VIDEO_CHAT_PROJECTION_SCREEN = 210
        const val VIDEO_CHAT_ALLOWED_TO_INVITE = 211
        const val VIDEO_CHAT_CLOSE_APPROVE = 212
        const val VIDEO_CHAT_SHARE_SCREEN = 213
        const val VIDEO_CHAT_RISE_HAND = 214
        const val VIDEO_CHAT_VIEW_LAYOUT = 215
        const val VIDEO_CHAT_CLOSE_ALL_MIC = 216
        const val VIDEO_CHAT_ONLY_THE_ORIGINATOR = 217
        const val VIDEO_OPEN_SPEAKER = 218
        const val VIDEO_CHAT_RAISE_YOUR_HAND = 219
    }
}
