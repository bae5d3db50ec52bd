/*
 * Gson model of a push that names a group and a user, plus that user's audio and video send state.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * audioStatus and videoStatus are Int fields, not Boolean, and both stay 1 when the JSON leaves
 * them out.
 */
class ImPushEntity {

    /** 当前通知群组id  */
    @Expose
    @SerializedName(value = "GroupId", alternate = ["groupId", "gid"])
    var groupId: Long = 0

    /** pc 注册用户时候 用的usserId  */
    @Expose
    @SerializedName(value = "UserId", alternate = ["userId", "u"])
    var userId: Long = 0


    /** 音频状态，true为当前连接可发送音频，false为当前连接无法发送音频  */
    @Expose
    @SerializedName(value = "AudioStatus", alternate = ["audioStatus", "a"])
    var audioStatus = 1

    /** 视频状态，true为当前连接可发送视频，false为当前连接无法发送视频  */
    @Expose
    @SerializedName(value = "VideoStatus", alternate = ["videoStatus", "v"])
    var videoStatus = 1
}
