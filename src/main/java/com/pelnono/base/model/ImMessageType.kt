/*
 * Holds the integer message-type codes as compile-time constants in the companion of an annotation
 * class, so callers use them by name and the values are inlined where used. The one function,
 * isNewChatType, sorts a code into two groups: each constant named in its when branch yields
 * false, and any other Int yields true. Every declared constant except IM_MESSAGE_TYPE_UNKNOWN,
 * REFRESH_BIND_CHARGE_PORT and WRITE_CARD_NOTIFY is in that branch. A newly added constant falls
 * in the true group until it is also added there.
 */
package com.pelnono.base.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * SOURCE retention keeps this annotation out of the compiled classes, and it has no parameters, so
 * it carries no data of its own.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ImMessageType {
    companion object {
        /**
         * Constants are not declared in numeric order, so search the whole list for an existing
         * value before adding a code, since the when branch matches on value alone.
         */
        const val IM_MESSAGE_TYPE_ACCOUNT_TRANSFER = 18

        /**
         * 101 to 107 form a contiguous block, and every one of them is in the false group of
         * isNewChatType.
         */
        const val IM_MESSAGE_TYPE_SYSTEMPROMPT = 101
        const val IM_MESSAGE_TYPE_CLONINGTASK = 102
        const val IM_MESSAGE_TYPE_CLONINGTASKINFO = 103
        const val IM_MESSAGE_TYPE_TEXT_TIP = 104
        const val IM_MESSAGE_TYPE_CHAT_RECORD = 105
        const val IM_MESSAGE_TYPE_CHAT_CANCELLATION = 106
        const val IM_MESSAGE_TYPE_CHAT_CANCEL_CANCELLATION = 107
        const val IM_MESSAGE_TYPE_CHAT_MAIL = 200
        const val IM_MESSAGE_TYPE_MAP = 1
        const val IM_MESSAGE_TYPE_VIDEO = 2
        const val IM_MESSAGE_TYPE_VOICE = 3
        const val IM_MESSAGE_TYPE_IMAGE = 4
        const val IM_MESSAGE_TYPE_CARD = 5
        const val IM_MESSAGE_TYPE_SHARE_TRENDS = 6
        const val IM_MESSAGE_TYPE_SHARE_MOMENT = 7
        const val IM_MESSAGE_TYPE_BASE_CARD = 8
        const val IM_MESSAGE_TYPE_TEXT = 9
        const val IM_MESSAGE_TYPE_RECALL = 10
        const val IM_MESSAGE_TYPE_FILE = 11
        const val IM_MESSAGE_TYPE_MAP_SHARE = 12
        const val IM_MESSAGE_TYPE_DEPOSIT = 13
        const val IM_MESSAGE_TYPE_RELATION = 14
        const val IM_MESSAGE_TYPE_CHAT_RECOMMEND = 15
        const val IM_MESSAGE_TYPE_CHAT_RECOMMENDATION_INVITE = 16
        const val IM_MESSAGE_TYPE_CHAT_ENTERPRISE_INVITE = 17
        /**
         * Zero is not listed in isNewChatType, so isNewChatType(0) returns true, the same as an
         * undeclared code such as 999.
         */
        const val IM_MESSAGE_TYPE_UNKNOWN = 0
        const val IM_MESSAGE_TYPE_ACCOUNT_SYNC_ACCOUNT = 19
        const val IM_MESSAGE_TYPE_ACCOUNT_SYNC_CONTACT = 20

        const val IM_MESSAGE_TYPE_ENTERPRISE_INVITE = 21
        const val IM_MESSAGE_TYPE_VIDEO_CHAT = 22
        const val IM_MESSAGE_TYPE_INTERNAL_LINE_VIDEO_CHAT = 23
        const val IM_MESSAGE_OFFLINE_PUSH = 24
        /**
         * The 500s are not contiguous: only 501, 502, 522, 524, 526 and 527 are declared, and all
         * of them are listed in isNewChatType.
         */
        const val IM_CREATE_INTERNAL_LINE = 526 //客服IM创建群事件
        const val IM_SET_INTERNAL_LINE_MANAGER = 527 //客服IM设置管理员
        const val IM_INTERNAL_LINE_INVITE_USER = 522
        const val IM_INTERNAL_LINE_USER_REMOVE = 524

        //客服相关的通知
        const val IM_ENTERPRISE_DISPATCH_ACCOUNT = 423
        const val IM_ENTERPRISE_SETCUSTOMERMANAGE = 425
        const val IM_ENTERPRISE_ADDCUSTOMER = 427
        const val IM_ENTERPRISE_REMOVECUSTOMER = 430

        //权益相关的通知
        const val IM_APPLY_JOIN_COMMUNITY = 933

        //员工相关的通知
        const val IM_MESSAGE_TYPE_CHAT_STAFF_APPLY = 301
        const val IM_MESSAGE_TYPE_CHAT_ENTERPRISE_MANAGE = 302
        const val IM_MESSAGE_TYPE_CHAT_ENTERPRISE_JOIN = 303

        //考勤通知
        const val IM_MESSAGE_TYPE_ATTENDANCE_UPDATE = 400    // 考勤数据更新
        const val IM_MESSAGE_TYPE_ATTENDANCE_CLOCK = 401    // 打卡提醒
        const val IM_MESSAGE_TYPE_ATTENDANCE_ABERRANT = 402    // 打卡异常

        //审批通知
        const val IM_MESSAGE_TYPE_APPROVE_PROCESS = 421
        const val IM_MESSAGE_TYPE_APPROVE_END = 422

        //客服端的通知
        const val IM_VISITOR_SCAN_CODE = 924
        const val IM_PROPERTY_VISITOR_REGISTER = 925
        const val IM_PROPERTY_AUDIT_OWNER_RESULT = 926
        const val IM_PROPERTY_DEVICE_STATUS_RESULT = 927

        //员工-家庭成员关系确认
        const val IM_OWNER_ADD_RESIDENT = 916

        //物业-审批住户信息
        const val IM_PROPERTY_APPROVAL_OWNER_REG = 913

        //物业-住户新增成员
        const val IM_PROPERTY_ADD_OWNER = 917

        //物业-家庭成员新增成员
        const val IM_PROPERTY_ADD_RESIDENT = 918

        //物业-视频通话邀请
        const val IM_PROPERTY_VIDEO_INVITE = 919

        //物业-写卡通知
        const val IM_PROPERTY_WRITE_CARD = 920

        //门禁-扫码开门权益
        const val IM_ACCESS_CONTROL_OPEN_DOOR = 921

        //首页小任务提交-学生端
        const val IM_HOME_WORK_SUBMIT = 501

        //名片
        const val IM_MESSAGE_NAME_CARD = 502

        //物业-离线删除面部物业通知
        const val IM_PROPERTY_DEL_FACE_RESULT = 929

        //设备更新人脸
        const val IM_DEVICE_UPDATE_FACE = 932

        /**
         * 939 to 941 are declared here in descending order, but only the value decides how
         * isNewChatType treats them.
         */
        const val IM_PROPERTY_APP_CHECKIN = 941     // 物业APP登记入住

        const val IM_NOTIFY_INPUT_FACE = 940     // 通知员工端录面
        const val IM_DEVICE_PASSWORD_UPDATE = 939   // 设置密码
        /**
         * 950, 952 and 953 are listed in isNewChatType, while 951 is not declared, so a raw 951
         * returns true.
         */
        const val DEVICE_STATUS_CHANGE = 950   // 设备状态改变
        const val SEARCH_CHARGE_PORT = 952   // 查询充电桩扫码页面设备列表
        const val BIND_CHARGE_PORT_SUCCESS = 953   // 绑定充电桩设备成功
        /**
         * Not named in isNewChatType, so this code and WRITE_CARD_NOTIFY (955) make it return
         * true, unlike 950, 952 and 953 just above.
         */
        const val REFRESH_BIND_CHARGE_PORT = 954   // 刷新充电桩绑定列表   网络拉取
        const val WRITE_CARD_NOTIFY = 955   // 写卡通知   网络拉取


        /**
         * 1101 is listed in isNewChatType, but 1102 is not declared at all, so a raw 1102 falls to
         * the else branch and yields true.
         */
        const val IM_CHECK_IN_RECORD = 1101     // 插卡记录
        const val IM_DEVICE_LIGHT_SWITCH = 1103     // 灯控开关按钮
        const val IM_DEVICE_UPGRADE_STATE = 1104     // 固件升级状态
        const val IM_MONITOR_USER_FOCUS = 1105     // 布控布撤控-关注
        const val IM_MONITOR_USER_TICK_OUT = 1106     // 布控布撤控-踢出

        //是否是新的IM的类型
        fun isNewChatType(msgType: Int): Boolean {
            // Matches msgType by equality against the listed constants: a hit returns false and
            // anything else returns true. For example, isNewChatType(9) for IM_MESSAGE_TYPE_TEXT
            // gives false, while isNewChatType(954) gives true. There is no range check, so
            // negative or very large values also return true.
            return when (msgType) {
                // The order of values inside this list has no effect on the result, and constants
                // in one comma-separated branch share the single false outcome.
                IM_MESSAGE_TYPE_MAP, IM_MESSAGE_TYPE_VIDEO, IM_MESSAGE_TYPE_VOICE, IM_MESSAGE_TYPE_IMAGE,
                IM_MESSAGE_TYPE_CARD, IM_MESSAGE_TYPE_SHARE_TRENDS, IM_MESSAGE_TYPE_SHARE_MOMENT, IM_MESSAGE_TYPE_BASE_CARD,
                IM_MESSAGE_TYPE_TEXT, IM_MESSAGE_TYPE_RECALL, IM_MESSAGE_TYPE_FILE, IM_MESSAGE_TYPE_DEPOSIT,
                IM_MESSAGE_TYPE_MAP_SHARE, IM_MESSAGE_TYPE_RELATION, IM_MESSAGE_TYPE_CHAT_RECOMMEND,
                IM_MESSAGE_TYPE_CHAT_RECOMMENDATION_INVITE, IM_MESSAGE_TYPE_CHAT_ENTERPRISE_INVITE,
                IM_MESSAGE_TYPE_ACCOUNT_TRANSFER,
                IM_MESSAGE_TYPE_ACCOUNT_SYNC_ACCOUNT,
                IM_MESSAGE_TYPE_ACCOUNT_SYNC_CONTACT,
                IM_MESSAGE_TYPE_ENTERPRISE_INVITE,
                IM_MESSAGE_TYPE_INTERNAL_LINE_VIDEO_CHAT,
                IM_MESSAGE_TYPE_VIDEO_CHAT,
                IM_MESSAGE_OFFLINE_PUSH,
                IM_MESSAGE_TYPE_CHAT_MAIL,
                IM_SET_INTERNAL_LINE_MANAGER,
                IM_CREATE_INTERNAL_LINE,
                IM_INTERNAL_LINE_INVITE_USER,
                IM_INTERNAL_LINE_USER_REMOVE,
                IM_ENTERPRISE_DISPATCH_ACCOUNT,
                IM_ENTERPRISE_SETCUSTOMERMANAGE,
                IM_ENTERPRISE_ADDCUSTOMER,
                IM_ENTERPRISE_REMOVECUSTOMER,
                IM_HOME_WORK_SUBMIT,
                IM_MESSAGE_NAME_CARD,
                IM_VISITOR_SCAN_CODE,
                IM_PROPERTY_VISITOR_REGISTER,
                IM_PROPERTY_AUDIT_OWNER_RESULT,
                IM_PROPERTY_DEVICE_STATUS_RESULT,
                IM_PROPERTY_APPROVAL_OWNER_REG,
                IM_OWNER_ADD_RESIDENT,
                IM_PROPERTY_ADD_OWNER,
                IM_PROPERTY_ADD_RESIDENT,
                IM_PROPERTY_VIDEO_INVITE,
                IM_PROPERTY_WRITE_CARD,
                IM_ACCESS_CONTROL_OPEN_DOOR,
                IM_DEVICE_PASSWORD_UPDATE,
                IM_NOTIFY_INPUT_FACE,
                IM_PROPERTY_APP_CHECKIN,
                DEVICE_STATUS_CHANGE,
                SEARCH_CHARGE_PORT,
                BIND_CHARGE_PORT_SUCCESS,
                IM_CHECK_IN_RECORD,
                IM_DEVICE_LIGHT_SWITCH,
                IM_DEVICE_UPGRADE_STATE,
                IM_MONITOR_USER_FOCUS,
                IM_MONITOR_USER_TICK_OUT,
                IM_MESSAGE_TYPE_SYSTEMPROMPT,
                IM_MESSAGE_TYPE_CLONINGTASK,
                IM_MESSAGE_TYPE_CLONINGTASKINFO,
                IM_MESSAGE_TYPE_TEXT_TIP,
                IM_MESSAGE_TYPE_CHAT_RECORD,
                IM_MESSAGE_TYPE_CHAT_CANCELLATION,
                IM_MESSAGE_TYPE_CHAT_CANCEL_CANCELLATION,
                IM_MESSAGE_TYPE_CHAT_ENTERPRISE_MANAGE,
                IM_MESSAGE_TYPE_CHAT_STAFF_APPLY,
                IM_MESSAGE_TYPE_CHAT_ENTERPRISE_JOIN,

                IM_MESSAGE_TYPE_ATTENDANCE_UPDATE,    // 考勤数据更新
                IM_MESSAGE_TYPE_ATTENDANCE_CLOCK,    // 打卡提醒
                IM_MESSAGE_TYPE_ATTENDANCE_ABERRANT,    // 打卡异常


                IM_MESSAGE_TYPE_APPROVE_PROCESS,
                IM_MESSAGE_TYPE_APPROVE_END,
                IM_DEVICE_UPDATE_FACE,
                IM_APPLY_JOIN_COMMUNITY, IM_PROPERTY_DEL_FACE_RESULT -> false
                else -> true
            }
        }
    }
}
