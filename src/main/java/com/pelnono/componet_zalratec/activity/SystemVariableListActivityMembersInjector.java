package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.SystemVariableAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class SystemVariableListActivityMembersInjector {
  private SystemVariableListActivityMembersInjector() {
  }

  public static void injectAdapter(SystemVariableListActivity instance, SystemVariableAdapter adapter) {
    instance.adapter = adapter;
  }
}
