/*
 * Declares the injection call for CommunityStructureActivity; its lateinit structureAdapter must
 * be set before use.
 */
package com.pelnono.componet_zalratec.activity;

public interface CommunityStructureActivity_GeneratedInjector {
  void injectCommunityStructureActivity(CommunityStructureActivity communityStructureActivity);
}
