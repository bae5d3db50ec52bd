package com.pelnono.imbase.kurento.model.entity

import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity

import java.util.ArrayList

/**
 * A plain holder. roomJoinEntities may be null, and operationId and landeLorType carry the coded
 * values listed below.
 */
class VideoChatEntity(
    /** 当前room的id  */
    var roomId: Long,

    var userId: Long,
    /** 当前呼叫的转态  */
    var chatType: Int,

    /**
     * operationId   ===》  1 为单人音频  2 为单人视频
     * 6003标记不同的呼叫类型，群组有 3 为多人音频，4 为多人视频，
     * 房间的 5 为单人音频，6 为一对一或者一对多视频
     * 7 对讲机语言聊天 8对讲机视频聊天
     * 当type为  5 的时候  0 ：医生  1：患者  2：护士
     * */
    var operationId: Long,
    /** 6003或者start send
     * 某些需要多个type回调的接口 会定义这个type
     * 被叫方回调 通话中参入type=8  退出会议type=20 报警时候10，26
     */
    var landeLorType: Int,
    /** 当前画面宫格的数据 包括角色信息  */
    var roomJoinEntities: ArrayList<RoomJoinEntity>?,
    /** 是否被邀请者，被邀请了为true  */
    var invitee: Boolean

)
