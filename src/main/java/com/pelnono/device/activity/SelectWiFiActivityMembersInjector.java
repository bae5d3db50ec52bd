/*
 * Supplies the Wi-Fi list adapter of a SelectWiFiActivity. injectMembers takes one
 * SelectWiFiAdapter from the provider held since construction and writes it through a static
 * setter that callers may also use with a ready adapter.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.SelectWiFiAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectWiFiActivityMembersInjector implements MembersInjector<SelectWiFiActivity> {
  private final Provider<SelectWiFiAdapter> selectWiFiAdapterProvider;

  public SelectWiFiActivityMembersInjector(Provider<SelectWiFiAdapter> selectWiFiAdapterProvider) {
    this.selectWiFiAdapterProvider = selectWiFiAdapterProvider;
  }

  public static MembersInjector<SelectWiFiActivity> create(Provider<SelectWiFiAdapter> selectWiFiAdapterProvider) {
    return new SelectWiFiActivityMembersInjector(selectWiFiAdapterProvider);
  }

  @Override
  public void injectMembers(SelectWiFiActivity instance) {
    injectSelectWiFiAdapter(instance, selectWiFiAdapterProvider.get());
  }

  public static void injectSelectWiFiAdapter(SelectWiFiActivity instance,
      SelectWiFiAdapter selectWiFiAdapter) {
    // Direct write with no null check, so the value is stored as is.
    instance.selectWiFiAdapter = selectWiFiAdapter;
  }
}
