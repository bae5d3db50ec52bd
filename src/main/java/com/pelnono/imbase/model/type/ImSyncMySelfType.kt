/*
 * Gives int codes, keyed by an otherType value, to custom command sync messages. These cover
 * online state, read status, a shared map destination, recall, message solitaire, multi-device
 * login or logout, account kick-out, voice state and a failed operation. A source-retained IntDef
 * supports lint checking.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/**
 * 自定义命令类型的sync消息
 */
@IntDef(
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_STATE,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_MSGREAD,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_MAPSHARE,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_DEL_MSG,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_MSG_SOLITAIRE,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_USERS_LOGIN,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_CANCELLATION,
    ImSyncMySelfType.IM_OTHERTYPE_CMDTYPE_VOICE_STATE
)
/**
 * With SOURCE retention this is only a lint check, and any int is accepted at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ImSyncMySelfType {
    /**
     * The codes are neither contiguous nor in declaration order: 6 and 10 are unused, 11 is
     * declared before 9, and 8 sits between 7 and 11.
     */
    companion object {

        /**
         * otherType为1 在线状态同步
         */
        const val IM_OTHERTYPE_CMDTYPE_STATE = 1

        /**
         * otherType为2 已读未读同步
         */
        const val IM_OTHERTYPE_CMDTYPE_MSGREAD = 2

        /**
         * otherType为3 共享地图目的地
         */
        const val IM_OTHERTYPE_CMDTYPE_MAPSHARE = 3

        /**
         * otherType为4 撤回
         */
        const val IM_OTHERTYPE_CMDTYPE_DEL_MSG = 4

        /**
         * otherType为5 消息接龙
         */
        const val IM_OTHERTYPE_CMDTYPE_MSG_SOLITAIRE = 5

        /**
         * otherType为7 云信多端登录/退出的通知
         */
        const val IM_OTHERTYPE_CMDTYPE_USERS_LOGIN = 7

        /**
         * otherType为8 账号被踢下线
         */
        const val IM_OTHERTYPE_CMDTYPE_USER_KICKOUT = 8

        /**
         * otherType为11 操作失败,比如取消了邀请
         */
        const val IM_OTHERTYPE_CMDTYPE_CANCELLATION= 11

        /**
         * otherType为9 语音状态
         */
        const val IM_OTHERTYPE_CMDTYPE_VOICE_STATE= 9
    }
}
