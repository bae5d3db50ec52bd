/*
 * Assigns EditLabelsActivity's contentModel from a ContentModel provider. injectMembers takes one
 * value from the provider on each call and passes it to the static injectContentModel, which
 * callers may also use directly.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditLabelsActivityMembersInjector implements MembersInjector<EditLabelsActivity> {
  private final Provider<ContentModel> contentModelProvider;

  public EditLabelsActivityMembersInjector(Provider<ContentModel> contentModelProvider) {
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<EditLabelsActivity> create(Provider<ContentModel> contentModelProvider) {
    return new EditLabelsActivityMembersInjector(contentModelProvider);
  }

  @Override
  public void injectMembers(EditLabelsActivity instance) {
    injectContentModel(instance, contentModelProvider.get());
  }

  public static void injectContentModel(EditLabelsActivity instance,
      ContentModel contentModel) {
    // This is a plain field write, so contentModel must be at least package-visible in
    // EditLabelsActivity.
    instance.contentModel = contentModel;
  }
}
