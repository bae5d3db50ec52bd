/*
 * Injects a SelectBaseModel into ZenreZoAddMemberActivity, in the same way
 * ParticipationAddMemberMembersInjector does for its activity.
 */
package com.pelnono.work.zenrezo.ui;

import com.pelnono.work.model.entity.SelectBaseModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the selectBaseModel field of ZenreZoAddMemberActivity by direct assignment, so that field
 * must not be private.
 */
public final class ZenreZoAddMemberMembersInjector implements MembersInjector<ZenreZoAddMemberActivity> {
  private final Provider<SelectBaseModel> selectBaseModelProvider;

  /**
   * Keeps the provider rather than a model, so each injection obtains its value at that time.
   */
  public ZenreZoAddMemberMembersInjector(Provider<SelectBaseModel> selectBaseModelProvider) {
    this.selectBaseModelProvider = selectBaseModelProvider;
  }

  public static void setSelectBaseModel(ZenreZoAddMemberActivity instance,
      SelectBaseModel selectBaseModel) {
    instance.selectBaseModel = selectBaseModel;
  }

  @Override
  public void injectMembers(ZenreZoAddMemberActivity instance) {
    // One get() per call; the result replaces whatever selectBaseModel held before.
    setSelectBaseModel(instance, selectBaseModelProvider.get());
  }
}
