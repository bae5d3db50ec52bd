/*
 * Supplies a SelectModuleActivity with a DetailAdapter and a ContentModel. injectMembers fetches
 * each from its provider once per call, adapter first, then assigns the activity fields through
 * the static setters. The setters work on their own when a caller already holds the value to
 * assign.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.DetailAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectModuleActivityMembersInjector implements MembersInjector<SelectModuleActivity> {
  private final Provider<DetailAdapter> adapterProvider;

  private final Provider<ContentModel> contentModelProvider;

  public SelectModuleActivityMembersInjector(Provider<DetailAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    this.adapterProvider = adapterProvider;
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<SelectModuleActivity> create(Provider<DetailAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    return new SelectModuleActivityMembersInjector(adapterProvider, contentModelProvider);
  }

  @Override
  public void injectMembers(SelectModuleActivity instance) {
    // If either provider returns null, the null is stored as it is, because nothing here checks
    // the values.
    injectAdapter(instance, adapterProvider.get());
    injectContentModel(instance, contentModelProvider.get());
  }

  public static void injectAdapter(SelectModuleActivity instance,
      DetailAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(SelectModuleActivity instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
