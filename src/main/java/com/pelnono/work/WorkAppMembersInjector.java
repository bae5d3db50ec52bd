/*
 * Assigns a provided NettyTcpClient directly to a WorkApp's nettyTcpClient field.
 */
package com.pelnono.work;

import com.pelnono.im.netty.NettyTcpClient;


public final class WorkAppMembersInjector {
  public static void injectNettyTcpClient(WorkApp instance, NettyTcpClient nettyTcpClient) {
    instance.nettyTcpClient = nettyTcpClient;
  }
}
