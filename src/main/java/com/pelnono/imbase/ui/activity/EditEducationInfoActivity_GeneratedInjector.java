/*
 * Hilt's component implements this to fill an EditEducationInfoActivity's injected members.
 */
package com.pelnono.imbase.ui.activity;

public interface EditEducationInfoActivity_GeneratedInjector {
  void injectEditEducationInfoActivity(EditEducationInfoActivity editEducationInfoActivity);
}
