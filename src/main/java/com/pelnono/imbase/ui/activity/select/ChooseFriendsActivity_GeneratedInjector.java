/*
 * Hilt's component implements this to fill a ChooseFriendsActivity's injected members.
 */
package com.pelnono.imbase.ui.activity.select;

public interface ChooseFriendsActivity_GeneratedInjector {
  void injectChooseFriendsActivity(ChooseFriendsActivity chooseFriendsActivity);
}
