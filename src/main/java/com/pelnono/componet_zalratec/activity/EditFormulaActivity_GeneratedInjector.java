/*
 * Entry point through which the component fills an EditFormulaActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface EditFormulaActivity_GeneratedInjector {
  void injectEditFormulaActivity(EditFormulaActivity editFormulaActivity);
}
