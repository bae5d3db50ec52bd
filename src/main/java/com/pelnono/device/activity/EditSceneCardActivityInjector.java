/*
 * Contract for filling an EditSceneCardActivity's injected fields.
 */
package com.pelnono.device.activity;

public interface EditSceneCardActivityInjector {
  void injectEditSceneCardActivity(EditSceneCardActivity activity);
}
