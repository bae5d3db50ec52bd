/*
 * Declares the injection call for CommunityKeyManageActivity; its lateinit adapter must be set
 * before use.
 */
package com.pelnono.componet_zalratec.activity;

public interface CommunityKeyManageActivity_GeneratedInjector {
  void injectCommunityKeyManageActivity(CommunityKeyManageActivity communityKeyManageActivity);
}
