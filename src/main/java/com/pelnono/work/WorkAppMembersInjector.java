package com.pelnono.work;

import com.pelnono.im.netty.NettyTcpClient;

import kc.a_2;

public final class WorkAppMembersInjector implements a_2<WorkApp> {
  /**
   * Writes the field directly, so WorkApp.nettyTcpClient must not be private. A repeated call
   * overwrites the earlier value.
   */
  public static void injectNettyTcpClient(WorkApp instance, NettyTcpClient nettyTcpClient) {
    instance.nettyTcpClient = nettyTcpClient;
  }
}
