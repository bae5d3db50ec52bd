/*
 * Contract for filling a LinkShortNumberActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface LinkShortNumberActivityInjector {
  void injectLinkShortNumberActivity(LinkShortNumberActivity activity);
}
