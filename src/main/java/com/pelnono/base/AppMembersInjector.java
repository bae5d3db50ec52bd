package com.pelnono.base;

import com.google.gson.Gson;
import com.pelnono.base.hilt.HttpManager;
import com.pelnono.base.model.GetUserInfo;

import kc.a_2;

/**
 * Each inject method writes a field directly, so those App fields cannot be private.
 */
public final class AppMembersInjector implements a_2<App> {

  /**
   * No null check; whatever is passed, including null, replaces the current value.
   */
  public static void injectUserInfo(App instance, GetUserInfo userInfo) {
    instance.getUserInfo = userInfo;
  }

  public static void injectGson(App instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectHttpManager(App instance, HttpManager httpManager) {
    instance.httpManager = httpManager;
  }
}
