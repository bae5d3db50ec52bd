/*
 * Declares the single injection call that takes an AddResidentActivity instance.
 */
package com.pelnono.componet_zalratec.activity;

public interface AddResidentActivityComponent {
  void injectAddResidentActivity(AddResidentActivity addResidentActivity);
}
