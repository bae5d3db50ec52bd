/*
 * IntDef annotation with source retention that limits chat message type ints to system, received
 * and sent: 0, 1 and 2.
 */
package com.pelnono.base.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * 聊天中消息类型
 */
@IntDef(ChatImType.SYSTEM, ChatImType.RECEIVED, ChatImType.SEND)
@Retention(AnnotationRetention.SOURCE)
annotation class ChatImType {
    companion object {
        const val SYSTEM = 0//这个是系统时间
        const val RECEIVED = 1//这个是接收到
        const val SEND = 2//这个是发送出去的
    }
}
