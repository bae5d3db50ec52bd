package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.DynamicAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

/**
 * Fields are written directly, so they cannot be private; each call overwrites the prior value.
 */
public final class MomentsSearchFragmentMembersInjector implements MembersInjector<MomentsSearchFragment> {
  public MomentsSearchFragmentMembersInjector() {
  }

  public static void injectAdapter(MomentsSearchFragment instance,
      DynamicAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(MomentsSearchFragment instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
