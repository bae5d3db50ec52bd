/*
 * Hilt's component implements this to fill a UserCardRemarkNameActivity's injected members.
 */
package com.pelnono.imbase.ui.activity.addressbook;

public interface UserCardRemarkNameActivity_GeneratedInjector {
  void injectUserCardRemarkNameActivity(UserCardRemarkNameActivity userCardRemarkNameActivity);
}
