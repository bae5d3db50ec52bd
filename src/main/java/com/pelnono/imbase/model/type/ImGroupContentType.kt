/*
 * Lists the int codes for group operation notices: joining, invitations, removals, exits,
 * dissolving, admin and ownership changes, join approval, muting, group info and nickname edits,
 * video chat events and raise-hand requests. A source-retained IntDef covers all of them for lint
 * checking. Base codes run from 501 to 531, with 601 standing apart. Some actions also have
 * four-digit variants formed by appending one digit to the base code. Every constant is listed in
 * the IntDef and all values differ.
 */
package com.pelnono.imbase.model.type

import androidx.annotation.IntDef

/**
 * 下发的操作类型
 * 坐席成员变更下发类型
 */
@IntDef(
    ImGroupContentType.IM_GROUP_CODE_ADD_GROUP,
    ImGroupContentType.IM_GROUP_CODE_INVITE_USER,
    ImGroupContentType.IM_GROUP_CODE_INVITE_USER_SCANCARD,
    ImGroupContentType.IM_GROUP_CODE_REMOVE_USER,
    ImGroupContentType.IM_GROUP_CODE_REMOVE_USER_ISME,
    ImGroupContentType.IM_GROUP_CODE_ADD_MANAGE,
    ImGroupContentType.IM_GROUP_CODE_OUT_GROUP,
    ImGroupContentType.IM_GROUP_CODE_OUT_GROUP_SELF,
    ImGroupContentType.IM_GROUP_CODE_DISSOLVE_GROUP,
    ImGroupContentType.IM_GROUP_CODE_CHANGE_GROUP_INFO,
    ImGroupContentType.IM_GROUP_CODE_TRANSFER,
    ImGroupContentType.IM_GROUP_CODE_APPROVE,
    ImGroupContentType.IM_GROUP_CODE_KEEPSILENCE,
    ImGroupContentType.IM_GROUP_CODE_KEEPSILENCE_ADD,
    ImGroupContentType.IM_GROUP_CODE_KEEPSILENCE_REMOVE,
    ImGroupContentType.IM_GROUP_CODE_TRENDS_NOTICE,
    ImGroupContentType.IM_GROUP_CODE_UPDATE_NOTE_NAME,
    ImGroupContentType.IM_PEER_CODE_VIDEO_CHAT_INVITE,
    ImGroupContentType.IM_GROUP_CODE_VIDEO_CHAT_INVITE,
    ImGroupContentType.IM_GROUP_CODE_VIDEO_CHAT_UPDATE,
    ImGroupContentType.IM_GROUP_CODE_VIDEO_CHAT_PERSON_EXIT,
    ImGroupContentType.IM_PEER_CODE_VIDEO_CHAT_EXIT,
    ImGroupContentType.IM_GROUP_CODE_VIDEO_CHAT_OWNER_EXIT,
    ImGroupContentType.IM_GROUP_CODE_VIDEO_CHAT_EXIT,
    ImGroupContentType.IM_EXTERNAL_GROUP_UPDATE,
    ImGroupContentType.IM_EXTERNAL_RICH_MSG,
    ImGroupContentType.IM_UPDATE_BRIEF_GROUP_CONFIG,
    ImGroupContentType.IM_RAISE_HAND,
    ImGroupContentType.IM_AGREE_RAISE_HAND,
    ImGroupContentType.IM_GROUP_MEMBER_CONFIG_UPDATE
)
/**
 * SOURCE retention makes this a lint-only check. Nothing at runtime rejects an int that is not in
 * the list.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ImGroupContentType {
    // The four-digit codes are separate values, not flags on a base code: 5021, 5031 and 5061
    // extend 502, 503 and 506, and 5120 and 5121 extend 512. A check for 503 alone therefore never
    // matches 5031. Declaration order also differs from numeric order, with 520 declared before
    // 516 and 531 before 530. The numbers 505, 510, 522–524, 526 and 527 are not assigned.
    companion object {
        /**
         * imSystem->加入群
         */
        const val IM_GROUP_CODE_ADD_GROUP = 501

        /**
         * 邀请用户
         */
        const val IM_GROUP_CODE_INVITE_USER = 502

        /**
         * 扫码邀请用户
         */
        const val IM_GROUP_CODE_INVITE_USER_SCANCARD = 5021

        /**
         * 踢出用户
         */
        const val IM_GROUP_CODE_REMOVE_USER = 503

        /**
         * 踢出用户，踢出成员除了自己以外的成员
         */
        const val IM_GROUP_CODE_REMOVE_USER_ISME = 5031

        /**
         * 添加群管理，设置管理员
         */
        const val IM_GROUP_CODE_ADD_MANAGE = 504

        /**
         * 群成员退出群聊
         */
        const val IM_GROUP_CODE_OUT_GROUP = 506

        /**
         * 群成员自己退出群聊
         */
        const val IM_GROUP_CODE_OUT_GROUP_SELF = 5061

        /**
         * 群被解散了
         */
        const val IM_GROUP_CODE_DISSOLVE_GROUP = 507

        /**
         * 群信息更改
         */
        const val IM_GROUP_CODE_CHANGE_GROUP_INFO = 508

        /**
         * 转让群
         */
        const val IM_GROUP_CODE_TRANSFER = 509

        /**
         * 加群审批
         */
        const val IM_GROUP_CODE_APPROVE = 511

        /**
         * 禁言相关
         */
        const val IM_GROUP_CODE_KEEPSILENCE = 512

        /**
         * 禁言-新增
         */
        const val IM_GROUP_CODE_KEEPSILENCE_ADD = 5120

        /**
         * 禁言-解除
         */
        const val IM_GROUP_CODE_KEEPSILENCE_REMOVE = 5121

        /**
         * 转发圈子通知
         */
        const val IM_GROUP_CODE_TRENDS_NOTICE = 513

        /**
         * 编辑群昵称
         */
        const val IM_GROUP_CODE_UPDATE_NOTE_NAME = 514

        /**
         * 邀请三方时下发
         */
        const val IM_PEER_CODE_VIDEO_CHAT_INVITE = 515

        /**
         * 邀请三方时，群内通知
         */
        const val IM_GROUP_CODE_VIDEO_CHAT_INVITE = 520
        /**
         * 视频会议更改
         */
        const val IM_GROUP_CODE_VIDEO_CHAT_UPDATE = 516

        /**
         * 超过指定时间没有人加入会议，个人退出会议
         */
        const val IM_GROUP_CODE_VIDEO_CHAT_PERSON_EXIT = 517

        /**
         * 参会外部人员退出
         */
        const val IM_PEER_CODE_VIDEO_CHAT_EXIT = 518

        /**
         * 会议创建者离开群聊
         */
        const val IM_GROUP_CODE_VIDEO_CHAT_OWNER_EXIT = 519

        /**
         * 邀请三方人员退出
         */
        const val IM_GROUP_CODE_VIDEO_CHAT_EXIT = 521

        /**
         * 外部客户更新到群
         */
        const val IM_EXTERNAL_GROUP_UPDATE = 525

        /**
         * 特殊人员富文本待定
         */
        const val IM_EXTERNAL_RICH_MSG = 601

        /**
         * 加入简要版本视频事件
         */
        const val IM_UPDATE_BRIEF_GROUP_CONFIG = 528

        /**
         * 举手的通知
         */
        const val IM_RAISE_HAND = 529

        /**
         * 允许上麦的通知
         */
        const val IM_AGREE_RAISE_HAND= 531

        /**
         *通知成员视频会议参数变化
         */
        const val IM_GROUP_MEMBER_CONFIG_UPDATE = 530

    }
}
