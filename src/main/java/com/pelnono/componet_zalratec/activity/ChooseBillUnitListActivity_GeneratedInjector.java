/*
 * Declares the injection call for ChooseBillUnitListActivity; its lateinit adapter must be set
 * before use.
 */
package com.pelnono.componet_zalratec.activity;

public interface ChooseBillUnitListActivity_GeneratedInjector {
  void injectChooseBillUnitListActivity(ChooseBillUnitListActivity chooseBillUnitListActivity);
}
