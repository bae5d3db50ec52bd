package com.pelnono.base

/**
 * 聊天临时会话存储（程序运行期间有效，内存级别）
 */
object ChatSession {
    /**
     * 暂存的 ID
     */
    var savedId: Long = -1

    /**
     * 暂存的类型编码
     */
    var savedCode: Int = -1
}
