/*
 * Fills three fields of a SelectMomentTypeActivity: a MomentTypeAdapter, a ContentModel and a
 * GetUserInfo. The constructor or create stores the providers once. Each injectMembers call then
 * reads every provider exactly once, in the fixed order adapter, content model, user info, and
 * writes each value through its own static setter.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.base.model.GetUserInfo;
import com.pelnono.basemoments.adapter.MomentTypeAdapter;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectMomentTypeActivityMembersInjector implements MembersInjector<SelectMomentTypeActivity> {
  private final Provider<MomentTypeAdapter> adapterProvider;

  private final Provider<ContentModel> contentModelProvider;

  private final Provider<GetUserInfo> userInfoProvider;

  public SelectMomentTypeActivityMembersInjector(Provider<MomentTypeAdapter> adapterProvider, Provider<ContentModel> contentModelProvider, Provider<GetUserInfo> userInfoProvider) {
    this.adapterProvider = adapterProvider;
    this.contentModelProvider = contentModelProvider;
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<SelectMomentTypeActivity> create(Provider<MomentTypeAdapter> adapterProvider, Provider<ContentModel> contentModelProvider, Provider<GetUserInfo> userInfoProvider) {
    return new SelectMomentTypeActivityMembersInjector(adapterProvider, contentModelProvider, userInfoProvider);
  }

  @Override
  public void injectMembers(SelectMomentTypeActivity instance) {
    injectAdapter(instance, adapterProvider.get());
    injectContentModel(instance, contentModelProvider.get());
    // This is the last step, so an exception from an earlier provider leaves userInfo unset and
    // the activity only partly injected.
    injectUserInfo(instance, userInfoProvider.get());
  }

  public static void injectAdapter(SelectMomentTypeActivity instance,
      MomentTypeAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContentModel(SelectMomentTypeActivity instance,
      ContentModel contentModel) {
    instance.contentModel = contentModel;
  }

  public static void injectUserInfo(SelectMomentTypeActivity instance,
      GetUserInfo userInfo) {
    // The field is assigned even when userInfo is null, because no check is made.
    instance.userInfo = userInfo;
  }
}
