/*
 * Callbacks for connection state and incoming messages. The companion constants name status values
 * 0 as closed, 1 as success and 2 as error.
 */
package com.pelnono.im.netty

interface NettyClientListener {
    fun onClientStatusConnectChanged(statusCode: Int)

    fun onConnecting()
    fun onConnected()
    fun onMessageResponseClient(msg: Any)

    companion object {
        const val STATUS_CONNECT_CLOSED = (0).toByte()
        const val STATUS_CONNECT_SUCCESS = (1).toByte()
        const val STATUS_CONNECT_ERROR = (2).toByte()
    }
}
