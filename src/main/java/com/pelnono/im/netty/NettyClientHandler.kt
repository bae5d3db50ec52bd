/*
 * Last stage of the Netty pipeline. It reports the connection as up, treats each inbound object as
 * a Packet and hands it to YhMessageManager. On channel loss or an exception it closes the channel
 * and asks NettyTcpClient to reconnect.
 */
package com.pelnono.im.netty

import app.logging.Logger
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.toJson
import com.pelnono.im.protocol.Packet
import com.pelnono.im.queue.YhMessageManager

import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler

/**
 * <p>Description  : NettyClientHandler.</p>
 */
class NettyClientHandler(var imsClient: NettyTcpClient) : SimpleChannelInboundHandler<Any>() {
    override fun channelActive(ctx: ChannelHandlerContext) {
        // The value 1 equals STATUS_CONNECT_SUCCESS in NettyClientListener.
        imsClient.onClientStatusConnectChanged(1)
    }

    @Throws(Exception::class)
    override fun channelInactive(ctx: ChannelHandlerContext) {
        Logger.logWtfTagged(getStringTag(this), "channelInactive")
        ctx.channel()?.apply {
            close()
            ctx.close()
        }
        imsClient.resetConnect()
    }

    override fun channelRead0(channelHandlerContext: ChannelHandlerContext, msg: Any) {
        //收到在线消息------------------
        val packet=msg as Packet
        Logger.logInfo(YhMessageManager.TAG,"在线消息-->== " + toJson(packet))
        // The second argument is true for every cmd except 1.
        YhMessageManager.instance.put(packet,packet.cmd!=1)
    }

    override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
        Logger.logWtfTagged(getStringTag(this), cause.message)
        ctx.channel()?.apply {
            close()
            ctx.close()
        }
        imsClient.resetConnect()
        // Reconnect is requested before status 2, the value of STATUS_CONNECT_ERROR, is reported.
        imsClient.onClientStatusConnectChanged(2)
    }
}
