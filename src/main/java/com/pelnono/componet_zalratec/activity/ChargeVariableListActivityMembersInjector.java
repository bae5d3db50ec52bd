package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ChargeVariableListAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class ChargeVariableListActivityMembersInjector {
  private ChargeVariableListActivityMembersInjector() {
  }

  public static void injectChargeVariableListAdapter(ChargeVariableListActivity instance, ChargeVariableListAdapter chargeVariableListAdapter) {
    instance.chargeVariableListAdapter = chargeVariableListAdapter;
  }
}
