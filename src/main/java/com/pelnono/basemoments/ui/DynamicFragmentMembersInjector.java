package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.DynamicAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import kc.a_2;

/**
 * Fields are written directly; each setter overwrites the current value without checks.
 */
public final class DynamicFragmentMembersInjector implements a_2<DynamicFragment> {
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
