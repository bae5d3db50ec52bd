package com.pelnono.device.activity;

import com.pelnono.device.adapter.SelectSceneAvatarAdapter;

import kc.a_2;

/**
 * Assigns the adapter directly, so mAdapter must stay non-private.
 */
public final class SelectSceneAvatarActivityMembersInjector implements a_2<SelectSceneAvatarActivity> {
  public static void injectSelectSceneAvatarAdapter(SelectSceneAvatarActivity instance,
      SelectSceneAvatarAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
