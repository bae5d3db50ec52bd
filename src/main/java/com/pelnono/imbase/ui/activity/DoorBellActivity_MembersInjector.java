/*
 * Gives a DoorBellActivity its YHMonitors: injectMembers pulls one value from the stored provider
 * and writes it straight into the activity's package-visible field.
 */
package com.pelnono.imbase.ui.activity;

import com.pelnono.device.model.YHMonitors;

import javax.inject.Provider;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DoorBellActivity_MembersInjector implements MembersInjector<DoorBellActivity> {
  private final Provider<YHMonitors> yhMonitorsProvider;

  public DoorBellActivity_MembersInjector(Provider<YHMonitors> yhMonitorsProvider) {
    this.yhMonitorsProvider = yhMonitorsProvider;
  }

  // Stores the provider only; YHMonitors is not resolved until injectMembers runs.
  public static MembersInjector<DoorBellActivity> create(Provider<YHMonitors> yhMonitorsProvider) {
    return new DoorBellActivity_MembersInjector(yhMonitorsProvider);
  }

  @Override
  public void injectMembers(DoorBellActivity instance) {
    injectYhMonitors(instance, yhMonitorsProvider.get());
  }

  // Overwrites any value already in the field, with no null check.
  public static void injectYhMonitors(DoorBellActivity instance, YHMonitors yhMonitors) {
    instance.yhMonitors = yhMonitors;
  }
}
