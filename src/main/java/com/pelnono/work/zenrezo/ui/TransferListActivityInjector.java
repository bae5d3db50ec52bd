/*
 * Hilt_TransferListActivity casts its component to this type to inject TransferListActivity.
 */
package com.pelnono.work.zenrezo.ui;

public interface TransferListActivityInjector {
  void injectTransferListActivity(TransferListActivity activity);
}
