/*
 * Declares the injection call for ChargeVariableListActivity; its lateinit
 * chargeVariableListAdapter must be set before use.
 */
package com.pelnono.componet_zalratec.activity;

public interface ChargeVariableListActivity_GeneratedInjector {
  void injectChargeVariableListActivity(ChargeVariableListActivity chargeVariableListActivity);
}
