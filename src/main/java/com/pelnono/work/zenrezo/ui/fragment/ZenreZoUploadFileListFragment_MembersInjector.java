package com.pelnono.work.zenrezo.ui.fragment;

import com.pelnono.work.zenrezo.adapter.WorkUploadFileListAdapter;

import dagger.MembersInjector;

public final class ZenreZoUploadFileListFragment_MembersInjector implements MembersInjector<ZenreZoUploadFileListFragment> {
  public static void injectAdapter(ZenreZoUploadFileListFragment instance,
      WorkUploadFileListAdapter adapter) {
    // Writes the field directly, so the field must stay visible to this package.
    instance.adapter = adapter;
  }
}
