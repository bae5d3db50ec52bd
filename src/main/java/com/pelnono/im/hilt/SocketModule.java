package com.pelnono.im.hilt;

import com.pelnono.im.netty.NettyTcpClient;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Provides the app's one socket client. The method name is the one the generated factory calls
 * (the socket library's internal name).
 */
@Module
@InstallIn(SingletonComponent.class)
public final class SocketModule {

  @Provides
  @Singleton
  public NettyTcpClient provideNettyTcpClient$lib_socket_release() {
    return new NettyTcpClient();
  }
}
