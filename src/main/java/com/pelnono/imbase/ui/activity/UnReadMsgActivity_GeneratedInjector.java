/*
 * Hilt_UnReadMsgActivity calls this on its component to inject its members.
 */
package com.pelnono.imbase.ui.activity;

public interface UnReadMsgActivity_GeneratedInjector {
  void injectUnReadMsgActivity(UnReadMsgActivity unReadMsgActivity);
}
