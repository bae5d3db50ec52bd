/*
 * Contract for filling an EditAccessRuleTimeActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface EditAccessRuleTimeActivityInjector {
  void injectEditAccessRuleTimeActivity(EditAccessRuleTimeActivity activity);
}
