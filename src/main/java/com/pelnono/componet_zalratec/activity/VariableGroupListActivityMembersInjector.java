package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.VariableGroupAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class VariableGroupListActivityMembersInjector {
  private VariableGroupListActivityMembersInjector() {
  }

  public static void injectVariableGroupAdapter(VariableGroupListActivity instance, VariableGroupAdapter variableGroupAdapter) {
    instance.variableGroupAdapter = variableGroupAdapter;
  }
}
