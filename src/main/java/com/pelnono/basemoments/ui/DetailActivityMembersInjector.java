/*
 * Sets a DetailActivity's contentModel from a ContentModel provider. injectMembers takes one value
 * from the provider on each call and hands it to the static injectContentModel, which code can
 * also call directly to assign a value without an injector instance.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivityMembersInjector implements MembersInjector<DetailActivity> {
  private final Provider<ContentModel> contentModelProvider;

  public DetailActivityMembersInjector(Provider<ContentModel> contentModelProvider) {
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<DetailActivity> create(Provider<ContentModel> contentModelProvider) {
    return new DetailActivityMembersInjector(contentModelProvider);
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    injectContentModel(instance, contentModelProvider.get());
  }

  public static void injectContentModel(DetailActivity instance,
      ContentModel contentModel) {
    // This is a direct field write, so contentModel must be reachable from this package.
    instance.contentModel = contentModel;
  }
}
