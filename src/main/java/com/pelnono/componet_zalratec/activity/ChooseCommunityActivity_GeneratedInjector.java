/*
 * Declares the injection call for ChooseCommunityActivity; its lateinit communityAdapter must be
 * set before use.
 */
package com.pelnono.componet_zalratec.activity;

public interface ChooseCommunityActivity_GeneratedInjector {
  void injectChooseCommunityActivity(ChooseCommunityActivity chooseCommunityActivity);
}
