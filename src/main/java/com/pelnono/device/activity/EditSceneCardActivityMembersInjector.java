/*
 * Supplies the scene flow adapter of an EditSceneCardActivity. injectMembers takes one adapter
 * from the provider kept since construction and stores it in mSceneFlowAdapter through a static
 * setter that can also be used alone.
 */
package com.pelnono.device.activity;

import com.pelnono.device.adapter.SceneFlowAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSceneCardActivityMembersInjector implements MembersInjector<EditSceneCardActivity> {
  private final Provider<SceneFlowAdapter> mSceneFlowAdapterProvider;

  public EditSceneCardActivityMembersInjector(Provider<SceneFlowAdapter> mSceneFlowAdapterProvider) {
    this.mSceneFlowAdapterProvider = mSceneFlowAdapterProvider;
  }

  public static MembersInjector<EditSceneCardActivity> create(Provider<SceneFlowAdapter> mSceneFlowAdapterProvider) {
    return new EditSceneCardActivityMembersInjector(mSceneFlowAdapterProvider);
  }

  @Override
  public void injectMembers(EditSceneCardActivity instance) {
    // The provider is asked once per call, so injecting again overwrites the field.
    injectSceneFlowAdapter(instance, mSceneFlowAdapterProvider.get());
  }

  public static void injectSceneFlowAdapter(EditSceneCardActivity instance,
      SceneFlowAdapter mSceneFlowAdapter) {
    instance.mSceneFlowAdapter = mSceneFlowAdapter;
  }
}
