/*
 * One method through which a component sets this activity's injected adapter field.
 */
package com.pelnono.componet_zalratec.activity;

public interface SystemVariableListActivity_GeneratedInjector {
  void injectSystemVariableListActivity(SystemVariableListActivity systemVariableListActivity);
}
