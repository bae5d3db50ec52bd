package com.pelnono.componet_zalratec.activity;

/**
 * Single entry point that fills a DelayApplyKeyExpiredActivity's injected members.
 */
public interface DelayApplyKeyExpiredActivityInjector {
  void injectDelayApplyKeyExpiredActivity(DelayApplyKeyExpiredActivity delayApplyKeyExpiredActivity);
}
