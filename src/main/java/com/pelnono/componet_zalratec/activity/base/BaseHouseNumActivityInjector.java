package com.pelnono.componet_zalratec.activity.base;

/**
 * Single entry point that fills a BaseHouseNumActivity's injected members.
 */
public interface BaseHouseNumActivityInjector {
  void injectBaseHouseNumActivity(BaseHouseNumActivity baseHouseNumActivity);
}
