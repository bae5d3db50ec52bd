/*
 * Holds the fixed values of the socket messaging layer. These cover frame delimiters, cipher
 * settings, retry, timeout and heartbeat timings, state and status codes, and bit masks with
 * matching offsets for a 64-bit flag field. Each mask must stay paired with its offset, because
 * the mask's lowest set bit equals that offset. imLog is the only member computed at runtime.
 */
package com.pelnono.im

import com.pelnono.base.App
import com.pelnono.base.StoragePaths

object SocketConfig {

    const val TAGAPPTOKEN = "AppToken"
    const val HEAD_DATA: Byte = 0x3A
    const val FOOTER_DATA: Byte = 0x0A
    const val ALGORITHM_STR = "AES/ECB/PKCS7Padding"
    const val ALGORITHM = "AES"
    const val BASIC_LEN = 24
    const val BASEADRESS = "239.255.255"
    const val DHGROUPADDRESS = "$BASEADRESS.251"
    const val HIKGROUPADDRESS = "$BASEADRESS.250"
    const val DecodeErrorKey = "errorMsg_"

    const val DEFAULT_REPORT_SERVER_SEND_MSG_FAILURE = 0//未发送
    const val DEFAULT_REPORT_SERVER_SEND_MSG_SUCCESSFUL = 1//已发送

    const val DEFAULT_RECONNECT_COUNT = 3//连接重试3次

    const val IM_ACK_CODE_SUCCESS = 0X00 //消息成功ACK

    // socket默认回连超时间隔(毫秒)
    const val DEFAULT_RECONNECT_INTERVAL = 3000L
    /**
     * TO_GROUP equals to_type_mask, so a set bit 63 marks a group message and a clear bit 63
     * (TO_USER) marks a single chat.
     */
    const val TO_USER = 0x00000000L//单聊0x00000000L
    const val TO_GROUP = Long.MIN_VALUE//群聊
    const val device_info_mask: Long =
        0x6000000000000000
    const val to_type_mask: Long =
        Long.MIN_VALUE
    const val DEVICE_ANDROID = 0x00000000L
    /**
     * This mask covers bits 13 through 60, starting at offsetTime. device_info_mask covers bits 61
     * and 62, starting at offsetDeviceInfo.
     */
    const val time_mask: Long =
        0x1fffffffffffe000L

    /**
     * FIRE is 1 shl 11 and RECALL is 1 shl 12, matching offsetFire and offsetRecall.
     */
    const val FIRE = 0x0800L
    const val RECALL = 0x1000L

    const val cipher_mask: Int = 0x02
    // socket默认基础回连延时时间(毫秒)
    const val DEFAULT_RECONNECT_BASE_DELAY_TIME = 3000

    // socket默认连接超时间隔(毫秒)
    const val DEFAULT_CONNECT_TIMEOUT = 10 * 1000
    // 默认应用处在前台间隔时间(毫秒)
    const val DEFAULT_HEARTBEAT_INTERVAL_FOREGROUND = 20 * 1000
    // 默认应用处在后台间隔时间(毫秒)
    const val DEFAULT_HEARTBEAT_INTERVAL_BACKGROUND = 30 * 1000


    const val CONNECT_STATE_CONNECTING = 0//正连接中
    const val CONNECT_STATE_SUCCESSFUL = 1//连接成功
    const val CONNECT_STATE_FAILURE = -1//连接失败


    const val CHAT_ITEM_SENDING = 1//消息发送中 - SendMsgStatus
    const val CHAT_ITEM_SEND_SUCCESS = 2//消息发送成功 - SendMsgStatus
    const val CHAT_ITEM_SEND_ERROR = 3//消息发送失败 - SendMsgStatus
    const val CHAT_ITEM_RECALLED = 4//消息被撤回 - SendMsgStatus



    const val IM_PEERTYPE = 2
    const val IM_GROUPTYPE = 5
    const val IM_SYSTEMTYPE = 3

    const val APP_STATUS_FOREGROUND = 0                //应用处理前台状态

    const val APP_STATUS_BACKGROUND = -1               //应用处理后台状态

    const val DEFAULT_RESEND_COUNT = 3//消息重发次数
    //DefaultResendInterval 消息重发间隔
    const val DEFAULT_RESEND_INTERVAL = 8000

    //---------------------标志位定义-------------------------
    const val  offlineData_mask = 0x7fffffffffffffffL
    /**
     * The masks from 0x04 to 0x80 each set a single bit of the low byte, and none of them overlaps
     * cipher_mask (0x02).
     */
    const val  history_mask = 0x08
    const val  level_mask =  0x80
    const val  reFilter_mask = 0x04
    const val  offsave_mask = 0x20
    const val  tolimist_mask = 0x10

    const val push_mask = 0x40

    // 数据帧中标志位置标定义
    const val offsetFire = 11

    const val   offsetRecall = 12
    const val offsetTime = 13

    const val offsetDeviceInfo = 61

    const val offsetTotype = 63

    /**
     * This is a getter, so the path is rebuilt on every read from the current user's id: appDir,
     * then that id, then "/imLog/".
     */
    val imLog: String
        get() = StoragePaths.appDir+App.Companion.instance.getUserInfo.id+"/imLog/"

}
