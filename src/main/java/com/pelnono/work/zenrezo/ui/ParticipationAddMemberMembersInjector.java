/*
 * Injects a SelectBaseModel, taken from its provider, into the selectBaseModel field of a
 * ParticipationAddMemberActivity.
 */
package com.pelnono.work.zenrezo.ui;

import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParticipationAddMemberMembersInjector implements MembersInjector<ParticipationAddMemberActivity> {
  private final Provider<SelectBaseModel> selectBaseModelProvider;

  public ParticipationAddMemberMembersInjector(Provider<SelectBaseModel> selectBaseModelProvider) {
    this.selectBaseModelProvider = selectBaseModelProvider;
  }

  /**
   * Assigns the field directly, so selectBaseModel must be visible from this package.
   */
  public static void setSelectBaseModel(ParticipationAddMemberActivity instance,
      SelectBaseModel selectBaseModel) {
    instance.selectBaseModel = selectBaseModel;
  }

  @Override
  public void injectMembers(ParticipationAddMemberActivity instance) {
    // Each call asks the provider again; its binding decides whether the model is new or shared.
    setSelectBaseModel(instance, selectBaseModelProvider.get());
  }
}
