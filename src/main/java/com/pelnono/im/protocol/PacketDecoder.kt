/*
 * Turns the inbound Netty byte stream into Packet objects. decodeFrames skips ahead to a start
 * byte and waits until a whole frame has arrived. It then passes the frame to decodePacket and
 * emits at most one Packet per call. ByteToMessageDecoder calls decode again while input remains
 * and the last call made progress, so later frames in the buffer are taken on later calls.
 */
package com.pelnono.im.protocol

import com.pelnono.base.App
import com.pelnono.im.extensions.decodePacket
import com.pelnono.im.extensions.writeToFile
import com.pelnono.im.utils.Config
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.ByteToMessageDecoder
import app.logging.Logger

class PacketDecoder : ByteToMessageDecoder() {

    private fun decodeFrames(inBuf: ByteBuf, out: MutableList<Any>) {
        try {
            // With 24 or fewer readable bytes nothing is read, and the decoder waits for more
            // data.
            if (inBuf.readableBytes() <= 24) {
                return
            }

            while (true) {
                val beginIndex = inBuf.readerIndex()
                inBuf.markReaderIndex()
                if (inBuf.readableBytes() > 0) {
                    val firstByte = inBuf.readByte()
                    // 包的起始字节
                    if (firstByte == 58.toByte()) {
                        inBuf.markReaderIndex()
                        val len = inBuf.readInt()
                        // Five bytes (the start byte and the int length) are already read, so the
                        // frame needs PACKET_WITHOUT_BODY_LENGTH + len bytes counted from
                        // beginIndex. If they are not all there yet, the index is rewound so the
                        // next call starts again at the start byte.
                        if (inBuf.readableBytes() < len + Config.PACKET_WITHOUT_BODY_LENGTH - 5) {
                            inBuf.readerIndex(beginIndex)
                            return
                        } else {
                            // a full packet is read, return it
                            inBuf.readerIndex(beginIndex)
                            val packet = inBuf.decodePacket()
                            if (packet == null) {
                                // When decodePacket yields null, the index goes back to the start
                                // byte and no packet is emitted.
                                inBuf.readerIndex(beginIndex)
                                return
                            } else {
                                out.add(packet)
                                // In develop builds, the header plus body of the frame just
                                // decoded is copied out and written to a file.
                                if(App.instance.isDevelop){
                                    val buf = inBuf.copy(beginIndex, Config.PACKET_WITHOUT_BODY_LENGTH + packet.len)
                                    buf.writeToFile()
                                }
                                return
                            }
                        }
                    } else {
                        // 不是起始字节，跳过一个字节继续查找
                        inBuf.resetReaderIndex()
                        inBuf.readByte()
                        if (inBuf.readableBytes() < 24) {
                            return
                        }
                    }
                } else {
                    break
                }
            }
        }catch (e : Exception){
            Logger.logWtf("消息解包出错  decodeFrames error==>${e.message}")
            App.instance.reportError(Throwable(e), sceneTag = 10000)
        }

    }


    override fun decode(
        channelHandlerContext: ChannelHandlerContext,
        inBuf: ByteBuf,
        out: MutableList<Any>
    ) {
        decodeFrames(inBuf, out)
    }
}
