/*
 * Gives a MomentsSearchFragment its DynamicAdapter and ContentModel. Build it through create or
 * the constructor with both providers. injectMembers then asks each provider once per call,
 * adapter before content model, and stores the values with the static setters, which can also be
 * called on their own.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.DynamicAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentsSearchFragmentMembersInjector implements MembersInjector<MomentsSearchFragment> {
  private final Provider<DynamicAdapter> adapterProvider;

  private final Provider<ContentModel> contentModelProvider;

  public MomentsSearchFragmentMembersInjector(Provider<DynamicAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    this.adapterProvider = adapterProvider;
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<MomentsSearchFragment> create(Provider<DynamicAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    return new MomentsSearchFragmentMembersInjector(adapterProvider, contentModelProvider);
  }

  @Override
  public void injectMembers(MomentsSearchFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectContentModel(instance, contentModelProvider.get());
  }

  public static void injectAdapter(MomentsSearchFragment instance,
      DynamicAdapter adapter) {
    // Assumes the fragment declares adapter as a non-private DynamicAdapter field in this package.
    instance.adapter = adapter;
  }

  public static void injectContentModel(MomentsSearchFragment instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
