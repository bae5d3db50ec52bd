/*
 * Single-method callback asked to move the view to the newest message.
 */
package app.chat.callback

/**
 * 查看最新消息
 */
interface LatestMessageListener {

    fun moveToLatestMessage()
}
