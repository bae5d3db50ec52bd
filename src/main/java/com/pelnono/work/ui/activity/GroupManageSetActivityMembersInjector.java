/*
 * Sets the selectBaseModel field of a GroupManageSetActivity. The Provider passed to create or to
 * the constructor is stored. Each injectMembers call fetches one model from it and writes the
 * model through the public static injectSelectBaseModel.
 */
package com.pelnono.work.ui.activity;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.pelnono.work.model.entity.SelectBaseModel;

public final class GroupManageSetActivityMembersInjector implements MembersInjector<GroupManageSetActivity> {
  private final Provider<SelectBaseModel> selectBaseModelProvider;

  public GroupManageSetActivityMembersInjector(Provider<SelectBaseModel> selectBaseModelProvider) {
    this.selectBaseModelProvider = selectBaseModelProvider;
  }

  public static MembersInjector<GroupManageSetActivity> create(Provider<SelectBaseModel> selectBaseModelProvider) {
    return new GroupManageSetActivityMembersInjector(selectBaseModelProvider);
  }

  @Override
  public void injectMembers(GroupManageSetActivity instance) {
    // get() runs on every call, so injecting twice asks the provider twice.
    injectSelectBaseModel(instance, selectBaseModelProvider.get());
  }

    public static void injectSelectBaseModel(     //injections for GroupManageSetActivity
            GroupManageSetActivity instance, SelectBaseModel selectBaseModel) {
        // A null value from the provider is stored without a check.
        instance.selectBaseModel = selectBaseModel;
    }
}
