package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.OperateLogAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class OperateLogActivityMembersInjector {
  private OperateLogActivityMembersInjector() {
  }

  public static void injectOperateLogAdapter(OperateLogActivity instance, OperateLogAdapter operateLogAdapter) {
    instance.operateLogAdapter = operateLogAdapter;
  }
}
