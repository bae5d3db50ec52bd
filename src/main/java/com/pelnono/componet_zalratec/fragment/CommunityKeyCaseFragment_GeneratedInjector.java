package com.pelnono.componet_zalratec.fragment;

public interface CommunityKeyCaseFragment_GeneratedInjector {
  /**
   * Assigns this fragment's injectable fields from the component's bindings.
   */
  void injectCommunityKeyCaseFragment(CommunityKeyCaseFragment communityKeyCaseFragment);
}
