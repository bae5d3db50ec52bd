/*
 * Gson model of the server's reply after a user publishes media: the SDP answer plus the stream
 * state of each user in nested PublishUser entries.
 */
package com.pelnono.imbase.kurento.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class PublishMediaEntity {

    /** 用户发送音视频数据后 服务端处理配置的answer  */
    @Expose
    @SerializedName(value = "SdpAnswer", alternate = ["sdpAnswer"])
    var sdpAnswer: String? = null

    /**
     * Null when the reply has no Users key, so callers must handle both null and an empty list.
     */
    @Expose
    @SerializedName(value = "Users", alternate = ["users"])
    var users: ArrayList<PublishUser>? = null

    /**
     * Here the status keys are lower-case first with one-letter alternates, unlike the capitalized
     * keys elsewhere, and both statuses default to 1 when absent.
     */
    class PublishUser {

        @Expose
        @SerializedName(value = "UserId", alternate = ["userId"])
        var userId: Long = 0

        /**
         * 推流状态
         * true为推流成功，等待客户端download；false为未生成直播地址，需客户端再次调用上报。
         */
        @Expose
        @SerializedName(value = "Streaming", alternate = ["streaming"])
        var streaming: Boolean = false

        /** 视频状态，true为当前连接可发送视频，false为当前连接无法发送视频  */
        @Expose
        @SerializedName(value = "videoStatus", alternate = ["v"])
        var videoStatus = 1

        @Expose
        @SerializedName(value = "audioStatus", alternate = ["a"])
        var audioStatus = 1
    }

}
