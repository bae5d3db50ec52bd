package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ChargeVariableListAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class EditFormulaActivityMembersInjector {
  private EditFormulaActivityMembersInjector() {
  }

  public static void injectVariableAdapter(EditFormulaActivity instance, ChargeVariableListAdapter variableAdapter) {
    instance.variableAdapter = variableAdapter;
  }
}
