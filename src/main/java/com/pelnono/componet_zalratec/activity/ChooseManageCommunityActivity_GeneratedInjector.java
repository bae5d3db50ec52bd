/*
 * Declares the injection call for ChooseManageCommunityActivity; communityAdapter must be set
 * before getIntentData fills its selectedIds.
 */
package com.pelnono.componet_zalratec.activity;

public interface ChooseManageCommunityActivity_GeneratedInjector {
  void injectChooseManageCommunityActivity(ChooseManageCommunityActivity chooseManageCommunityActivity);
}
