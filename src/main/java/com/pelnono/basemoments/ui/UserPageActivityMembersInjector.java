/*
 * Assigns a UserPageActivity's UserPageAdapter and ContentModel from providers held since
 * construction. Each injectMembers call gets a value from both providers and writes it through the
 * static setters, so injecting the same activity twice replaces both fields.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.UserPageAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPageActivityMembersInjector implements MembersInjector<UserPageActivity> {
  private final Provider<UserPageAdapter> adapterProvider;

  private final Provider<ContentModel> contentModelProvider;

  public UserPageActivityMembersInjector(Provider<UserPageAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    this.adapterProvider = adapterProvider;
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<UserPageActivity> create(Provider<UserPageAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    return new UserPageActivityMembersInjector(adapterProvider, contentModelProvider);
  }

  @Override
  public void injectMembers(UserPageActivity instance) {
    injectAdapter(instance, adapterProvider.get());
    injectContentModel(instance, contentModelProvider.get());
  }

  public static void injectAdapter(UserPageActivity instance,
      UserPageAdapter adapter) {
    // The adapter field must be reachable from this package, since it is written directly rather
    // than through a setter method.
    instance.adapter = adapter;
  }

  public static void injectContentModel(UserPageActivity instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
