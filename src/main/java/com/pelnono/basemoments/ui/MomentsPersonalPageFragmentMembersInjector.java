package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.DynamicAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

/**
 * Shares the same adapter type as the other moment fragments; each setter overwrites its field
 * directly.
 */
public final class MomentsPersonalPageFragmentMembersInjector implements MembersInjector<MomentsPersonalPageFragment> {
  public MomentsPersonalPageFragmentMembersInjector() {
  }

  public static void injectAdapter(MomentsPersonalPageFragment instance,
      DynamicAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(MomentsPersonalPageFragment instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
