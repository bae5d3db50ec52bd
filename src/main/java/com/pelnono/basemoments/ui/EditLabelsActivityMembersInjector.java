package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.db.table.ContentModel;

import kc.a_2;

/**
 * Only the content model is set, by direct assignment to the activity field.
 */
public final class EditLabelsActivityMembersInjector implements a_2<EditLabelsActivity> {
  public EditLabelsActivityMembersInjector() {
  }

  public static void injectContentModel(EditLabelsActivity instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
