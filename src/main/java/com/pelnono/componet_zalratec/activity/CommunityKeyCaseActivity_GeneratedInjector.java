/*
 * Declares the injection call for CommunityKeyCaseActivity, which declares no injected field of
 * its own.
 */
package com.pelnono.componet_zalratec.activity;

public interface CommunityKeyCaseActivity_GeneratedInjector {
  void injectCommunityKeyCaseActivity(CommunityKeyCaseActivity communityKeyCaseActivity);
}
