/*
 * Sets the three injected fields of an App instance from Dagger providers. injectMembers asks each
 * provider for one value, in the order HTTP manager, user info, Gson, and hands each value to a
 * static setter that assigns the field directly. Those setters can also be called on their own.
 */
package com.pelnono.base;

import com.google.gson.Gson;
import com.pelnono.base.hilt.HttpManager;
import com.pelnono.base.model.GetUserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppMembersInjector implements MembersInjector<App> {
  private final Provider<HttpManager> httpManagerProvider;

  private final Provider<GetUserInfo> userInfoProvider;

  private final Provider<Gson> gsonProvider;

  public AppMembersInjector(Provider<HttpManager> httpManagerProvider,
      Provider<GetUserInfo> userInfoProvider, Provider<Gson> gsonProvider) {
    this.httpManagerProvider = httpManagerProvider;
    this.userInfoProvider = userInfoProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<App> create(Provider<HttpManager> httpManagerProvider,
      Provider<GetUserInfo> userInfoProvider, Provider<Gson> gsonProvider) {
    return new AppMembersInjector(httpManagerProvider, userInfoProvider, gsonProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Every call asks the providers again, so calling this a second time reassigns all three
    // fields with whatever the providers return then.
    injectHttpManager(instance, httpManagerProvider.get());
    injectUserInfo(instance, userInfoProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectUserInfo(App instance, GetUserInfo userInfo) {
    // Assigns the field named getUserInfo directly, so that field must be visible within this
    // package.
    instance.getUserInfo = userInfo;
  }

  public static void injectGson(App instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectHttpManager(App instance, HttpManager httpManager) {
    instance.httpManager = httpManager;
  }
}
