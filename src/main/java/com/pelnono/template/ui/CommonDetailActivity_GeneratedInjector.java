/*
 * Lets the Hilt activity component inject CommonDetailActivity's members;
 * Hilt_CommonDetailActivity.inject calls it once.
 */
package com.pelnono.template.ui;

public interface CommonDetailActivity_GeneratedInjector {
  void injectCommonDetailActivity(CommonDetailActivity commonDetailActivity);
}
