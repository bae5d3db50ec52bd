package com.pelnono.device.activity;

import com.pelnono.device.adapter.SceneFlowAdapter;

import kc.a_2;

/**
 * Assigns the flow adapter directly, so mSceneFlowAdapter must stay non-private.
 */
public final class EditSceneCardActivityMembersInjector implements a_2<EditSceneCardActivity> {
  public static void injectSceneFlowAdapter(EditSceneCardActivity instance,
      SceneFlowAdapter mSceneFlowAdapter) {
    instance.mSceneFlowAdapter = mSceneFlowAdapter;
  }
}
