/*
 * Outbound Netty handler for Packet objects. It has no fields, so it is marked shareable across
 * pipelines, and each encode call runs the packet's encodePacket extension.
 */
package com.pelnono.im.protocol

import com.pelnono.im.extensions.encodePacket
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.MessageToByteEncoder

// @ChannelHandler.Sharable的作用是将这个类声明标记为可以在多个ChannelInitializer中共享使用。
@ChannelHandler.Sharable
class PacketEncoder : MessageToByteEncoder<Packet>() {
    override fun encode(
        channelHandlerContext: ChannelHandlerContext,
        packet: Packet,
        out: ByteBuf
    ) {
        packet.encodePacket()
    }
}
