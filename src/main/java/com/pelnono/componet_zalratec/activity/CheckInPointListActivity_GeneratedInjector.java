/*
 * Declares the injection call for CheckInPointListActivity; its lateinit checkInPointAdapter must
 * be set before use.
 */
package com.pelnono.componet_zalratec.activity;

public interface CheckInPointListActivity_GeneratedInjector {
  void injectCheckInPointListActivity(CheckInPointListActivity checkInPointListActivity);
}
