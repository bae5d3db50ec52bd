/*
 * Fills the contentModel field of a MomentsSessionMembersActivity from a Dagger Provider.
 * injectMembers requests a value from the provider on every call and passes it to the static
 * setter, which component code can also call directly with a value it already has.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentsSessionMembersActivityMembersInjector implements
        MembersInjector<MomentsSessionMembersActivity> {
  private final Provider<ContentModel> contentModelProvider;

  public MomentsSessionMembersActivityMembersInjector(Provider<ContentModel> contentModelProvider) {
    this.contentModelProvider = contentModelProvider;
  }

  public static MembersInjector<MomentsSessionMembersActivity> create(Provider<ContentModel> contentModelProvider) {
    return new MomentsSessionMembersActivityMembersInjector(contentModelProvider);
  }

  @Override
  public void injectMembers(MomentsSessionMembersActivity instance) {
    injectContentModel(instance, contentModelProvider.get());
  }

    /**
     * Assigns the field directly with no null check, so the field has to be accessible from this
     * package and a null value is stored unchanged.
     */
    public static void injectContentModel(
            MomentsSessionMembersActivity instance, ContentModel contentModel) {
        instance.contentModel = contentModel;
    }
}
