package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.NfcWriteCardAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class NfcWriteCardActivityMembersInjector {
  private NfcWriteCardActivityMembersInjector() {
  }

  public static void injectNfcWriteCardAdapter(NfcWriteCardActivity instance, NfcWriteCardAdapter nfcWriteCardAdapter) {
    instance.nfcWriteCardAdapter = nfcWriteCardAdapter;
  }
}
