package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.UserPageAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

/**
 * Two independent setters; each overwrites its field on the activity unchecked.
 */
public final class UserPageActivityMembersInjector implements MembersInjector<UserPageActivity> {
  public UserPageActivityMembersInjector() {
  }

  public static void injectAdapter(UserPageActivity instance,
      UserPageAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(UserPageActivity instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
