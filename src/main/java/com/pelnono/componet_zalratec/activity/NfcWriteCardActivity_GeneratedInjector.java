/*
 * Entry point through which the component fills a NfcWriteCardActivity's members.
 */
package com.pelnono.componet_zalratec.activity;

public interface NfcWriteCardActivity_GeneratedInjector {
  void injectNfcWriteCardActivity(NfcWriteCardActivity nfcWriteCardActivity);
}
