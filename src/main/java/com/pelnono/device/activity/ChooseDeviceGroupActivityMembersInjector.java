/*
 * Supplies the group adapter of a ChooseDeviceGroupActivity. injectMembers reads one adapter from
 * the provider stored at construction and writes it through a static setter that callers may also
 * use directly.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.ChooseDeviceGroupAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseDeviceGroupActivityMembersInjector implements MembersInjector<ChooseDeviceGroupActivity> {
  private final Provider<ChooseDeviceGroupAdapter> groupAdapterProvider;

  public ChooseDeviceGroupActivityMembersInjector(Provider<ChooseDeviceGroupAdapter> groupAdapterProvider) {
    this.groupAdapterProvider = groupAdapterProvider;
  }

  public static MembersInjector<ChooseDeviceGroupActivity> create(Provider<ChooseDeviceGroupAdapter> groupAdapterProvider) {
    return new ChooseDeviceGroupActivityMembersInjector(groupAdapterProvider);
  }

  @Override
  public void injectMembers(ChooseDeviceGroupActivity instance) {
    injectGroupAdapter(instance, groupAdapterProvider.get());
  }

  public static void injectGroupAdapter(ChooseDeviceGroupActivity instance,
      ChooseDeviceGroupAdapter groupAdapter) {
    // Plain field write with no null check, so a null adapter from the caller is stored as is.
    instance.groupAdapter = groupAdapter;
  }
}
