/*
 * Declares the injection call for ChooseManageBuildingActivity, whose members injector sets its
 * adapter field.
 */
package com.pelnono.componet_zalratec.activity;

public interface ChooseManageBuildingActivity_GeneratedInjector {
  void injectChooseManageBuildingActivity(ChooseManageBuildingActivity chooseManageBuildingActivity);
}
