/*
 * Netty inbound handler that sends heartbeats on idle events. Any read clears the read-idle
 * counter. Reader-idle events send a type 7 heartbeat until the counter reaches 2, then reset the
 * client connection. Writer-idle events send a type 4 heartbeat. Each heartbeat is a fresh
 * HeartbeatTask handed to the client's loopGroup.
 */
package com.pelnono.im.handle

import com.pelnono.base.App
import com.pelnono.im.ExecutorServiceFactory
import com.pelnono.im.extensions.encodePacket
import com.pelnono.im.extensions.toUkLong
import com.pelnono.im.netty.NettyTcpClient
import com.pelnono.im.protocol.Packet
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.handler.timeout.IdleState
import io.netty.handler.timeout.IdleStateEvent

/**
 * 类以及功能：心跳处理类
 */
class HeartbeatHandler(private val imsClient: NettyTcpClient) : ChannelInboundHandlerAdapter(){

    private var heartbeatTask : HeartbeatTask? = null
    /**
     * Counts consecutive reader-idle events with no read between them.
     */
    private var mReadIdeleCount : Int = 0

    override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
        // Forwards the message down the pipeline before clearing the counter.
        super.channelRead(ctx, msg)
        mReadIdeleCount = 0
    }

    /**
     * 如果在连接创建后，需要间隔一段时间去想服务器发起心跳包，那么当这个IdleStateHandler触发后，就可以在下一个Handler里发送心跳包。
     * 如果在连接创建后的规定时间没有读到消息，那么IdleStateHandler会传递一个状态到下一个Handler，告知当前连接没有读数据，在下一个Handler中可以关闭掉这个闲置的连接。
     */
    override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
        // Passes the event on first, so later handlers still see it.
        super.userEventTriggered(ctx, evt)
        if (evt is IdleStateEvent) {
            when (evt.state()) {
                IdleState.READER_IDLE -> {
                    //连续读空闲达到2次，则认为连接丢失，并且重置连接
                    if (mReadIdeleCount >= 2){
                        mReadIdeleCount = 0
                        imsClient.resetConnect()
                        return
                    }else{
                        // Each idle event runs its own task, so the command type of one run is
                        // never changed by another.
                        if(heartbeatTask == null){
                            heartbeatTask = HeartbeatTask(ctx)
                        }
                        val readTask = HeartbeatTask(ctx)
                        readTask.setType(7)
                        // If loopGroup is null no heartbeat is sent, yet the counter still rises.
                        imsClient.loopGroup?.execWorkTask(readTask)
                    }
                    mReadIdeleCount ++
                }
                IdleState.WRITER_IDLE ->{
                    if(heartbeatTask == null){
                        heartbeatTask = HeartbeatTask(ctx)
                    }
                    val writeTask = HeartbeatTask(ctx)
                    writeTask.setType(4)
                    //使用线程池调用网络请求
                    imsClient.loopGroup?.execWorkTask(writeTask)
                }
                else ->{

                }
            }
        }
    }

    private inner class HeartbeatTask internal constructor(private val ctx: ChannelHandlerContext) : Runnable {
        private var cmd : Int = 4
        override fun run() {
            // Skips building the packet when the channel has closed by the time the task runs.
            if (ctx.channel().isActive) {
                val packet = Packet()
                packet.cmd = cmd
                packet.uk = App.instance.serverTime.toUkLong(packet.cmd)
                packet.encodePacket()
            }
        }

        fun setType(type:Int){
            cmd = type
        }
    }

}
