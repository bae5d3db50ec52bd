/*
 * Supplies the WriteChargeAdapter of a WriteChargeCardActivity, stored in the field
 * nfcWriteCardAdapter. injectMembers takes one adapter from the provider kept since construction
 * and writes it through a static setter, which can also be called alone.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.WriteChargeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteChargeCardActivityMembersInjector implements MembersInjector<WriteChargeCardActivity> {
  private final Provider<WriteChargeAdapter> nfcWriteCardAdapterProvider;

  public WriteChargeCardActivityMembersInjector(Provider<WriteChargeAdapter> nfcWriteCardAdapterProvider) {
    this.nfcWriteCardAdapterProvider = nfcWriteCardAdapterProvider;
  }

  public static MembersInjector<WriteChargeCardActivity> create(Provider<WriteChargeAdapter> nfcWriteCardAdapterProvider) {
    return new WriteChargeCardActivityMembersInjector(nfcWriteCardAdapterProvider);
  }

  @Override
  public void injectMembers(WriteChargeCardActivity instance) {
    injectNfcWriteCardAdapter(instance, nfcWriteCardAdapterProvider.get());
  }

  public static void injectNfcWriteCardAdapter(WriteChargeCardActivity instance,
      WriteChargeAdapter nfcWriteCardAdapter) {
    // Plain field write with no null check, so repeated calls simply overwrite the field.
    instance.nfcWriteCardAdapter = nfcWriteCardAdapter;
  }
}
