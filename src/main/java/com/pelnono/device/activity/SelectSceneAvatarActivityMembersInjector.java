/*
 * Supplies the avatar adapter of a SelectSceneAvatarActivity. injectMembers takes one
 * SelectSceneAvatarAdapter from the provider kept since construction and stores it in mAdapter
 * through a static setter, which also works on its own.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.SelectSceneAvatarAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectSceneAvatarActivityMembersInjector implements MembersInjector<SelectSceneAvatarActivity> {
  private final Provider<SelectSceneAvatarAdapter> mAdapterProvider;

  public SelectSceneAvatarActivityMembersInjector(Provider<SelectSceneAvatarAdapter> mAdapterProvider) {
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SelectSceneAvatarActivity> create(Provider<SelectSceneAvatarAdapter> mAdapterProvider) {
    return new SelectSceneAvatarActivityMembersInjector(mAdapterProvider);
  }

  @Override
  public void injectMembers(SelectSceneAvatarActivity instance) {
    injectSelectSceneAvatarAdapter(instance, mAdapterProvider.get());
  }

  public static void injectSelectSceneAvatarAdapter(SelectSceneAvatarActivity instance,
      SelectSceneAvatarAdapter mAdapter) {
    // Plain field write with no null check, so a null adapter is stored as is.
    instance.mAdapter = mAdapter;
  }
}
