package com.pelnono.device.activity;

import com.pelnono.device.adapter.WriteChargeAdapter;

import kc.a_2;

/**
 * Writes nfcWriteCardAdapter directly, so that field must stay visible within the package.
 */
public final class WriteChargeCardActivityMembersInjector implements a_2<WriteChargeCardActivity> {
  public static void injectNfcWriteCardAdapter(WriteChargeCardActivity instance,
      WriteChargeAdapter nfcWriteCardAdapter) {
    instance.nfcWriteCardAdapter = nfcWriteCardAdapter;
  }
}
