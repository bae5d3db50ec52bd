/*
 * Fills the contentModel field of a UserPageDetailActivity from a Dagger Provider. injectMembers
 * asks the provider for a value on every call and hands it to the static setter, which can also be
 * called directly with a ready value.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPageDetailActivityMembersInjector implements
        MembersInjector<UserPageDetailActivity> {
  private final Provider<ContentModel> contentModelProvider;

  public UserPageDetailActivityMembersInjector(Provider<ContentModel> contentModelProvider) {
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<UserPageDetailActivity> create(Provider<ContentModel> contentModelProvider) {
    return new UserPageDetailActivityMembersInjector(contentModelProvider);
  }

  @Override
  public void injectMembers(UserPageDetailActivity instance) {
    injectContentModel(instance, contentModelProvider.get());
  }

    /**
     * Sets the field directly with no null check, so the field must be reachable from this
     * package.
     */
    public static void injectContentModel(
            UserPageDetailActivity instance, ContentModel contentModel) {
        instance.contentModel = contentModel;
    }
}
