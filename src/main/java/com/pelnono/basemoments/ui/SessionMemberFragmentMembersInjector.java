/*
 * Gives a SessionMemberFragment its SessionMemberAdapter and ContentModel. injectMembers takes one
 * value from each provider per call, adapter first, and passes them to static setters that assign
 * the fragment's fields directly. A caller may use one setter alone to replace one field without
 * touching the other.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.adapter.SessionMemberAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionMemberFragmentMembersInjector implements MembersInjector<SessionMemberFragment> {
  private final Provider<SessionMemberAdapter> adapterProvider;

  private final Provider<ContentModel> contentModelProvider;

  public SessionMemberFragmentMembersInjector(Provider<SessionMemberAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    this.adapterProvider = adapterProvider;
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<SessionMemberFragment> create(Provider<SessionMemberAdapter> adapterProvider, Provider<ContentModel> contentModelProvider) {
    return new SessionMemberFragmentMembersInjector(adapterProvider, contentModelProvider);
  }

  @Override
  public void injectMembers(SessionMemberFragment instance) {
    // The provider lookups run in call order here, so any side effects of creating the adapter
    // happen before the content model lookup.
    injectAdapter(instance, adapterProvider.get());
    injectContentModel(instance, contentModelProvider.get());
  }

  public static void injectAdapter(SessionMemberFragment instance,
      SessionMemberAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(SessionMemberFragment instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }
}
