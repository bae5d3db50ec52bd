package com.pelnono.device.activity;

import com.pelnono.device.adapter.WeekRepeatRuleAdapter;

import kc.a_2;

/**
 * Writes mRepeatRuleAdapter directly, so that field must stay visible within the package.
 */
public final class EditAccessRuleTimeActivityMembersInjector implements a_2<EditAccessRuleTimeActivity> {
  public static void injectRepeatRuleAdapter(EditAccessRuleTimeActivity instance,
      WeekRepeatRuleAdapter mRepeatRuleAdapter) {
    instance.mRepeatRuleAdapter = mRepeatRuleAdapter;
  }
}
