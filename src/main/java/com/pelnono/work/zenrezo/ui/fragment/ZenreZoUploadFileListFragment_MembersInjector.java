/*
 * Fills the WorkUploadFileListAdapter field of a ZenreZoUploadFileListFragment, taking a fresh
 * value from the stored provider on every injectMembers call.
 */
package com.pelnono.work.zenrezo.ui.fragment;

import com.pelnono.work.zenrezo.adapter.WorkUploadFileListAdapter;

import dagger.MembersInjector;

public final class ZenreZoUploadFileListFragment_MembersInjector implements MembersInjector<ZenreZoUploadFileListFragment> {
  private final javax.inject.Provider<WorkUploadFileListAdapter> adapterProvider;

  public ZenreZoUploadFileListFragment_MembersInjector(javax.inject.Provider<WorkUploadFileListAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ZenreZoUploadFileListFragment> create(javax.inject.Provider<WorkUploadFileListAdapter> adapterProvider) {
    return new ZenreZoUploadFileListFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(ZenreZoUploadFileListFragment instance) {
    // One provider get() per injection; sharing of the adapter is decided by the provider, not
    // here.
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Callable without a provider; it assigns the field directly, overwriting any earlier adapter,
   * with no null check.
   */
  public static void injectAdapter(ZenreZoUploadFileListFragment instance,
      WorkUploadFileListAdapter adapter) {
    instance.workUploadFileListAdapter = adapter;
  }
}
