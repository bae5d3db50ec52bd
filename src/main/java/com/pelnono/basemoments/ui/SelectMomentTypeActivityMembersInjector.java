package com.pelnono.basemoments.ui;

import com.pelnono.base.model.GetUserInfo;
import com.pelnono.basemoments.adapter.MomentTypeAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

/**
 * Three independent setters for adapter, content model and user info; none depends on another
 * running first.
 */
public final class SelectMomentTypeActivityMembersInjector implements MembersInjector<SelectMomentTypeActivity> {
  public SelectMomentTypeActivityMembersInjector() {
  }

  public static void injectAdapter(SelectMomentTypeActivity instance,
      MomentTypeAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(SelectMomentTypeActivity instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }

  /**
   * The field is written as given, so a null value replaces an existing one.
   */
  public static void injectUserInfo(SelectMomentTypeActivity instance,
      GetUserInfo userInfo) {
    instance.userInfo = userInfo;
  }
}
