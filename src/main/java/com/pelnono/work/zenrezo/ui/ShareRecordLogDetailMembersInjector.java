/*
 * Injects a ShareRecordLogDetailAdapter, taken from its provider, into the
 * shareRecordLogDetailAdapter field of a ShareRecordLogDetailActivity.
 */
package com.pelnono.work.zenrezo.ui;

import com.pelnono.work.zenrezo.adapter.ShareRecordLogDetailAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareRecordLogDetailMembersInjector implements MembersInjector<ShareRecordLogDetailActivity> {
  private final Provider<ShareRecordLogDetailAdapter> shareRecordLogDetailAdapterProvider;

  public ShareRecordLogDetailMembersInjector(
      Provider<ShareRecordLogDetailAdapter> shareRecordLogDetailAdapterProvider) {
    this.shareRecordLogDetailAdapterProvider = shareRecordLogDetailAdapterProvider;
  }

  /**
   * Direct assignment needs the field to be non-private and visible from this package.
   */
  public static void setShareRecordLogDetailAdapter(ShareRecordLogDetailActivity instance,
      ShareRecordLogDetailAdapter shareRecordLogDetailAdapter) {
    instance.shareRecordLogDetailAdapter = shareRecordLogDetailAdapter;
  }

  @Override
  public void injectMembers(ShareRecordLogDetailActivity instance) {
    // One get() per call; the adapter obtained replaces any value the field already held.
    setShareRecordLogDetailAdapter(instance, shareRecordLogDetailAdapterProvider.get());
  }
}
