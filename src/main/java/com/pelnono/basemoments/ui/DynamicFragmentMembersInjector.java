package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.DynamicAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

/**
 * Fields are written directly; each setter overwrites the current value without checks.
 */
public final class DynamicFragmentMembersInjector implements MembersInjector<DynamicFragment> {
  public DynamicFragmentMembersInjector() {
  }

  public static void injectAdapter(DynamicFragment instance,
      DynamicAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(DynamicFragment instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
