package com.pelnono.work;

import com.pelnono.im.netty.NettyTcpClient;

import dagger.MembersInjector;

public final class WorkAppMembersInjector implements MembersInjector<WorkApp> {
  /**
   * Writes the field directly, so WorkApp.nettyTcpClient must not be private. A repeated call
   * overwrites the earlier value.
   */
  public static void injectNettyTcpClient(WorkApp instance, NettyTcpClient nettyTcpClient) {
    instance.nettyTcpClient = nettyTcpClient;
  }
}
