/*
 * Declares the injection call for CommunityListActivity, whose members injector sets its adapter
 * field.
 */
package com.pelnono.componet_zalratec.activity;

public interface CommunityListActivity_GeneratedInjector {
  void injectCommunityListActivity(CommunityListActivity communityListActivity);
}
