package com.pelnono.imbase.ui.fragment;

/**
 * Implemented by the component that Hilt_ChatLogFragment casts its generated component to when it injects
 * itself.
 */
public interface ChatLogFragment_GeneratedInjector {
  void injectChatLogFragment(ChatLogFragment chatLogFragment);
}
