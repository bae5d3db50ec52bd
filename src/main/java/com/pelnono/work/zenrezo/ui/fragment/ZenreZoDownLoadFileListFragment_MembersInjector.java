/*
 * Sets the WorkDownLoadListAdapter field of a ZenreZoDownLoadFileListFragment, pulling a value
 * from the provider held since construction each time injectMembers runs.
 */
package com.pelnono.work.zenrezo.ui.fragment;

import com.pelnono.work.zenrezo.adapter.WorkDownLoadListAdapter;

import dagger.MembersInjector;

public final class ZenreZoDownLoadFileListFragment_MembersInjector implements MembersInjector<ZenreZoDownLoadFileListFragment> {
  private final javax.inject.Provider<WorkDownLoadListAdapter> adapterProvider;

  public ZenreZoDownLoadFileListFragment_MembersInjector(javax.inject.Provider<WorkDownLoadListAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ZenreZoDownLoadFileListFragment> create(javax.inject.Provider<WorkDownLoadListAdapter> adapterProvider) {
    return new ZenreZoDownLoadFileListFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(ZenreZoDownLoadFileListFragment instance) {
    // Calls get() once per injection; whether that yields a new adapter depends on the provider's
    // binding.
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Usable without a provider; it writes the field directly, replacing any value already there,
   * and performs no null check.
   */
  public static void injectAdapter(ZenreZoDownLoadFileListFragment instance,
      WorkDownLoadListAdapter workDownLoadListAdapter) {
    instance.workDownLoadListAdapter = workDownLoadListAdapter;
  }
}
