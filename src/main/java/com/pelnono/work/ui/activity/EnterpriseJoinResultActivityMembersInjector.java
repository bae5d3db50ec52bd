/*
 * Fills two fields of an EnterpriseJoinResultActivity, a NettyTcpClient and a
 * RegisterEnterpriseModel, under Dagger's MembersInjector contract. Both providers are captured at
 * construction. injectMembers asks them in a fixed order and passes each value to its own static
 * setter. The setters can also be used one at a time.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.im.netty.NettyTcpClient;
import com.pelnono.work.model.entity.RegisterEnterpriseModel;


public final class EnterpriseJoinResultActivityMembersInjector implements MembersInjector<EnterpriseJoinResultActivity> {
  private final Provider<NettyTcpClient> nettyTcpClientProvider;

  private final Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider;

  /**
   * The two providers differ in type, so passing them in the wrong order fails to compile.
   */
  public EnterpriseJoinResultActivityMembersInjector(Provider<NettyTcpClient> nettyTcpClientProvider, Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    this.nettyTcpClientProvider = nettyTcpClientProvider;
    this.registerEnterpriseModelProvider = registerEnterpriseModelProvider;
  }

  public static MembersInjector<EnterpriseJoinResultActivity> create(Provider<NettyTcpClient> nettyTcpClientProvider, Provider<RegisterEnterpriseModel> registerEnterpriseModelProvider) {
    return new EnterpriseJoinResultActivityMembersInjector(nettyTcpClientProvider, registerEnterpriseModelProvider);
  }

  @Override
  public void injectMembers(EnterpriseJoinResultActivity instance) {
    // The client is written first. If the model provider then throws, the client field stays set
    // and the model field does not change.
    injectNettyTcpClient(instance, nettyTcpClientProvider.get());
    injectRegisterEnterpriseModel(instance, registerEnterpriseModelProvider.get());
  }

    public static void injectNettyTcpClient(EnterpriseJoinResultActivity instance, NettyTcpClient nettyTcpClient) {
        instance.nettyTcpClient = nettyTcpClient;
    }

    public static void injectRegisterEnterpriseModel(EnterpriseJoinResultActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
