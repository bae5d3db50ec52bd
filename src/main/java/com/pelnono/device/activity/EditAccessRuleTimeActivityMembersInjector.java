/*
 * Supplies the week repeat rule adapter of an EditAccessRuleTimeActivity. injectMembers takes one
 * adapter from the provider held since construction and stores it in mRepeatRuleAdapter through a
 * static setter, which callers may also use directly.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.WeekRepeatRuleAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAccessRuleTimeActivityMembersInjector implements MembersInjector<EditAccessRuleTimeActivity> {
  private final Provider<WeekRepeatRuleAdapter> mRepeatRuleAdapterProvider;

  public EditAccessRuleTimeActivityMembersInjector(Provider<WeekRepeatRuleAdapter> mRepeatRuleAdapterProvider) {
    this.mRepeatRuleAdapterProvider = mRepeatRuleAdapterProvider;
  }

  public static MembersInjector<EditAccessRuleTimeActivity> create(Provider<WeekRepeatRuleAdapter> mRepeatRuleAdapterProvider) {
    return new EditAccessRuleTimeActivityMembersInjector(mRepeatRuleAdapterProvider);
  }

  @Override
  public void injectMembers(EditAccessRuleTimeActivity instance) {
    // One adapter per injection, taken from the provider when injectMembers runs, not when the
    // injector is built.
    injectRepeatRuleAdapter(instance, mRepeatRuleAdapterProvider.get());
  }

  public static void injectRepeatRuleAdapter(EditAccessRuleTimeActivity instance,
      WeekRepeatRuleAdapter mRepeatRuleAdapter) {
    instance.mRepeatRuleAdapter = mRepeatRuleAdapter;
  }
}
