/*
 * Contract for filling a SelectSceneAvatarActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface SelectSceneAvatarActivityInjector {
  void injectSelectSceneAvatarActivity(SelectSceneAvatarActivity activity);
}
