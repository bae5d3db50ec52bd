/*
 * Fills a DynamicFragment's adapter and contentModel fields from two providers. injectMembers
 * pulls one value from each provider on every call and routes it through the matching static
 * setter. Those setters can also be called alone to assign a single field.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.DynamicAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicFragmentMembersInjector implements MembersInjector<DynamicFragment> {
  private final Provider<DynamicAdapter> adapterProvider;

  private final Provider<ContentModel> contentModelProvider;

  public DynamicFragmentMembersInjector(Provider<DynamicAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    this.adapterProvider = adapterProvider;
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<DynamicFragment> create(Provider<DynamicAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    return new DynamicFragmentMembersInjector(adapterProvider, contentModelProvider);
  }

  @Override
  public void injectMembers(DynamicFragment instance) {
    // The adapter is set first, so if contentModelProvider.get() then throws, the fragment keeps
    // the new adapter and its contentModel is left untouched.
    injectAdapter(instance, adapterProvider.get());
    injectContentModel(instance, contentModelProvider.get());
  }

  public static void injectAdapter(DynamicFragment instance,
      DynamicAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(DynamicFragment instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
