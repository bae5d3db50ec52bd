/*
 * Dagger factory that gets the NettyTcpClient from a SocketModule instance. get() delegates to the
 * static provide method on each call and caches nothing, so any reuse of one client must come from
 * the module itself.
 */
package com.pelnono.im.hilt;

import com.pelnono.im.netty.NettyTcpClient;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory implements Factory<NettyTcpClient> {
  private final SocketModule module;

  public SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory(SocketModule module) {
    this.module = module;
  }

  @Override
  public NettyTcpClient get() {
    return provideNettyTcpClient$lib_socket_release(module);
  }

  public static SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory create(
      SocketModule module) {
    return new SocketModule_ProvideNettyTcpClient$lib_socket_releaseFactory(module);
  }

  /**
   * A null result makes Dagger's check throw a NullPointerException instead of returning null.
   */
  public static NettyTcpClient provideNettyTcpClient$lib_socket_release(SocketModule instance) {
    // The module's result passes through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideNettyTcpClient$lib_socket_release());
  }
}
