/*
 * Fills the contentModel field of a FloorCommentListActivity from a Dagger Provider. injectMembers
 * asks the provider for a value on every call and passes it to the static setter, which other code
 * can also call directly with a value it already holds.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FloorCommentListActivityMembersInjector implements
        MembersInjector<FloorCommentListActivity> {
  private final Provider<ContentModel> contentModelProvider;

  public FloorCommentListActivityMembersInjector(Provider<ContentModel> contentModelProvider) {
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<FloorCommentListActivity> create(Provider<ContentModel> contentModelProvider) {
    return new FloorCommentListActivityMembersInjector(contentModelProvider);
  }

  @Override
  public void injectMembers(FloorCommentListActivity instance) {
    injectContentModel(instance, contentModelProvider.get());
  }

    public static void injectContentModel(
            FloorCommentListActivity instance, ContentModel contentModel) {
        // Writes straight to the field with no null check, so a null argument is stored as is and
        // the field must be visible within this package.
        instance.contentModel = contentModel;
    }
}
