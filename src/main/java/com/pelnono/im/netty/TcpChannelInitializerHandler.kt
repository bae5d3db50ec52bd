/*
 * Builds each new channel's pipeline from PacketDecoder, PacketEncoder and then
 * NettyClientHandler, each named by its simple class name.
 */
package com.pelnono.im.netty

import com.pelnono.im.protocol.PacketDecoder
import com.pelnono.im.protocol.PacketEncoder

import io.netty.channel.Channel
import io.netty.channel.ChannelInitializer

/**
 * <p>Description  : TcpChannelInitializerHandler.</p>
 */
class TcpChannelInitializerHandler(var nettyTcpClient: NettyTcpClient) : ChannelInitializer<Channel>() {
    @Throws(Exception::class)
    override fun initChannel(channel: Channel) {
        val pipeline = channel.pipeline()
        pipeline.addLast(PacketDecoder::class.java.simpleName, PacketDecoder())
        pipeline.addLast(PacketEncoder::class.java.simpleName, PacketEncoder())
        // It is added last, so inbound bytes pass PacketDecoder first and NettyClientHandler
        // receives the decoded objects it casts to Packet.
        pipeline.addLast(NettyClientHandler::class.java.simpleName, NettyClientHandler(nettyTcpClient))

    }
}
