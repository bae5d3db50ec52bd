/*
 * Declares the call a component uses to inject a WorkChatLogFragment's fields.
 */
package com.pelnono.work;

public interface WorkChatLogFragmentComponent {
  void injectWorkChatLogFragment(WorkChatLogFragment workChatLogFragment);
}
