package com.pelnono.componet_zalratec.activity.base;

/**
 * Single entry point that fills a BaseResidentListActivity's injected members.
 */
public interface BaseResidentListActivityInjector {
  void injectBaseResidentListActivity(BaseResidentListActivity baseResidentListActivity);
}
