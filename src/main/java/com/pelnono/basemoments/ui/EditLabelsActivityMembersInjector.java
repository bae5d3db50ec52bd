package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

/**
 * Only the content model is set, by direct assignment to the activity field.
 */
public final class EditLabelsActivityMembersInjector implements MembersInjector<EditLabelsActivity> {
  public EditLabelsActivityMembersInjector() {
  }

  public static void injectContentModel(EditLabelsActivity instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
