/*
 * Declares the injection call for CheckInMethodListActivity; its lateinit adapter must be set
 * before use.
 */
package com.pelnono.componet_zalratec.activity;

public interface CheckInMethodListActivity_GeneratedInjector {
  void injectCheckInMethodListActivity(CheckInMethodListActivity checkInMethodListActivity);
}
