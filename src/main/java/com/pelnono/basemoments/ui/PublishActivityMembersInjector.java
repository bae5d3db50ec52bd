/*
 * Fills two fields of a PublishActivity, contentModel and userInfo, from two Dagger Providers.
 * injectMembers asks each provider for a value on every call and passes it to the matching static
 * setter. The setters can also be called on their own when the caller already holds the value.
 */
package com.pelnono.basemoments.ui;

import com.pelnono.base.model.GetUserInfo;
import com.pelnono.basemoments.db.table.ContentModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublishActivityMembersInjector implements MembersInjector<PublishActivity> {
  private final Provider<ContentModel> contentModelProvider;

  private final Provider<GetUserInfo> userInfoProvider;

  public PublishActivityMembersInjector(Provider<ContentModel> contentModelProvider, Provider<GetUserInfo> userInfoProvider) {
    this.contentModelProvider = contentModelProvider;
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<PublishActivity> create(Provider<ContentModel> contentModelProvider, Provider<GetUserInfo> userInfoProvider) {
    return new PublishActivityMembersInjector(contentModelProvider, userInfoProvider);
  }

  @Override
  public void injectMembers(PublishActivity instance) {
    // Runs in declaration order, contentModel before userInfo; if a provider throws, the fields
    // assigned before it stay set and the rest are left untouched.
    injectContentModel(instance, contentModelProvider.get());
    injectUserInfo(instance, userInfoProvider.get());
  }

    /**
     * Plain field assignments with no checks, so a null value is stored as is and both fields must
     * be accessible from this package.
     */
    public static void injectContentModel(PublishActivity instance, ContentModel contentModel) {
        instance.contentModel = contentModel;
    }

    public static void injectUserInfo(PublishActivity instance, GetUserInfo userInfo) {
        instance.userInfo = userInfo;
    }
}
