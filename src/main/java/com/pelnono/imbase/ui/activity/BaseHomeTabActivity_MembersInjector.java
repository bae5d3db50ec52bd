/*
 * Fills the two injected fields of a BaseHomeTabActivity from Dagger providers. injectMembers asks
 * each provider for a value and hands it to a static setter that writes the field directly, so
 * those fields must stay non-private and in this package.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.im.netty.NettyTcpClient;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseHomeTabActivity_MembersInjector implements MembersInjector<BaseHomeTabActivity> {
  private final Provider<YHMonitors> yhMonitorsProvider;

  private final Provider<NettyTcpClient> nettyTcpClientProvider;

  public BaseHomeTabActivity_MembersInjector(Provider<YHMonitors> yhMonitorsProvider,
      Provider<NettyTcpClient> nettyTcpClientProvider) {
    this.yhMonitorsProvider = yhMonitorsProvider;
    this.nettyTcpClientProvider = nettyTcpClientProvider;
  }

  public static MembersInjector<BaseHomeTabActivity> create(Provider<YHMonitors> yhMonitorsProvider,
      Provider<NettyTcpClient> nettyTcpClientProvider) {
    return new BaseHomeTabActivity_MembersInjector(yhMonitorsProvider, nettyTcpClientProvider);
  }

  @Override
  public void injectMembers(BaseHomeTabActivity instance) {
    // yhMonitors is assigned before nettyTcpClient; if the second get() throws, the activity keeps
    // only yhMonitors.
    injectYhMonitors(instance, yhMonitorsProvider.get());
    injectNettyTcpClient(instance, nettyTcpClientProvider.get());
  }

  // Public and static, so a single field can be assigned with an existing value without using the
  // stored providers.
  public static void injectYhMonitors(BaseHomeTabActivity instance, YHMonitors yhMonitors) {
    instance.yhMonitors = yhMonitors;
  }

  public static void injectNettyTcpClient(BaseHomeTabActivity instance,
      NettyTcpClient nettyTcpClient) {
    instance.nettyTcpClient = nettyTcpClient;
  }
}
