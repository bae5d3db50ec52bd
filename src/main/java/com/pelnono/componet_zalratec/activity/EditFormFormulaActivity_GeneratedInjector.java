/*
 * Entry point through which the component injects an EditFormFormulaActivity instance.
 */
package com.pelnono.componet_zalratec.activity;

public interface EditFormFormulaActivity_GeneratedInjector {
  void injectEditFormFormulaActivity(EditFormFormulaActivity editFormFormulaActivity);
}
