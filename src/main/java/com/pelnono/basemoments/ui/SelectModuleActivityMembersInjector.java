package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.DetailAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

/**
 * Two independent setters; calling order between adapter and content model does not matter.
 */
public final class SelectModuleActivityMembersInjector implements MembersInjector<SelectModuleActivity> {
  public SelectModuleActivityMembersInjector() {
  }

  /**
   * Replaces any adapter already held by the activity.
   */
  public static void injectAdapter(SelectModuleActivity instance,
      DetailAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(SelectModuleActivity instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
