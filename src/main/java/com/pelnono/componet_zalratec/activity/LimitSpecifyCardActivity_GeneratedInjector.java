/*
 * Entry point through which the component fills a LimitSpecifyCardActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface LimitSpecifyCardActivity_GeneratedInjector {
  void injectLimitSpecifyCardActivity(LimitSpecifyCardActivity limitSpecifyCardActivity);
}
