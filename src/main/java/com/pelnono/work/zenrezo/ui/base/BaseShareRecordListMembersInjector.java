/*
 * Injects a ShareRecordListAdapter, taken from its provider, into the shareLogAdapter field of a
 * BaseShareRecordListActivity.
 */
package com.pelnono.work.zenrezo.ui.base;

import com.pelnono.work.zenrezo.adapter.ShareRecordListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseShareRecordListMembersInjector implements MembersInjector<BaseShareRecordListActivity> {
  private final Provider<ShareRecordListAdapter> shareLogAdapterProvider;

  public BaseShareRecordListMembersInjector(Provider<ShareRecordListAdapter> shareLogAdapterProvider) {
    this.shareLogAdapterProvider = shareLogAdapterProvider;
  }

  /**
   * Assigns directly, so shareLogAdapter must not be private in BaseShareRecordListActivity.
   */
  public static void setShareLogAdapter(BaseShareRecordListActivity instance,
      ShareRecordListAdapter shareLogAdapter) {
    instance.shareLogAdapter = shareLogAdapter;
  }

  @Override
  public void injectMembers(BaseShareRecordListActivity instance) {
    // Asks the provider once per call and overwrites the field with the result.
    setShareLogAdapter(instance, shareLogAdapterProvider.get());
  }
}
