package com.pelnono.work.zenrezo.ui.fragment;

import com.pelnono.work.zenrezo.adapter.WorkDownLoadListAdapter;

import dagger.MembersInjector;

public final class ZenreZoDownLoadFileListFragment_MembersInjector implements MembersInjector<ZenreZoDownLoadFileListFragment> {
  public static void injectWorkDownLoadListAdapter(ZenreZoDownLoadFileListFragment instance,
      WorkDownLoadListAdapter workDownLoadListAdapter) {
    // Writes the field directly, so the field must stay visible to this package.
    instance.workDownLoadListAdapter = workDownLoadListAdapter;
  }
}
