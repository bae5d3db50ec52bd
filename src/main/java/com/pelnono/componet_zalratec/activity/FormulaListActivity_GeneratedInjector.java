/*
 * Entry point through which the component fills a FormulaListActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface FormulaListActivity_GeneratedInjector {
  void injectFormulaListActivity(FormulaListActivity formulaListActivity);
}
