/*
 * Injects a MomentsPersonalPageFragment with a DynamicAdapter and a ContentModel. The two
 * providers are fixed at construction, and injectMembers draws one value from each on every call.
 * It assigns them through static setters that write the fragment's fields directly, so each
 * repeated call overwrites both fields with whatever the providers return at that moment.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.DynamicAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentsPersonalPageFragmentMembersInjector implements MembersInjector<MomentsPersonalPageFragment> {
  private final Provider<DynamicAdapter> adapterProvider;

  private final Provider<ContentModel> contentModelProvider;

  public MomentsPersonalPageFragmentMembersInjector(Provider<DynamicAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    this.adapterProvider = adapterProvider;
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<MomentsPersonalPageFragment> create(Provider<DynamicAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    return new MomentsPersonalPageFragmentMembersInjector(adapterProvider, contentModelProvider);
  }

  @Override
  public void injectMembers(MomentsPersonalPageFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectContentModel(instance, contentModelProvider.get());
  }

  public static void injectAdapter(MomentsPersonalPageFragment instance,
      DynamicAdapter adapter) {
    // The field is written straight through the reference, so a null instance throws
    // NullPointerException here.
    instance.adapter = adapter;
  }

  public static void injectContentModel(MomentsPersonalPageFragment instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
