package com.pelnono.im.protocol

import com.google.gson.annotations.Expose

/**
 * Gson holder for one message; length is set apart from content.
 */
class UdpMsg {
    // 类型 byte
    @Expose
    var type: Byte = 0
    // 长度 int
    @Expose
    var length = 0
    // 内容 byte[]
    @Expose
    var content: ByteArray? = null
}
