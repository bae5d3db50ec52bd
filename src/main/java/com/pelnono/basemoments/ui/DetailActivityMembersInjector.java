package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

/**
 * Only the content model is set here, by direct field assignment.
 */
public final class DetailActivityMembersInjector implements MembersInjector<DetailActivity> {
  public DetailActivityMembersInjector() {
  }

  public static void injectContentModel(DetailActivity instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
