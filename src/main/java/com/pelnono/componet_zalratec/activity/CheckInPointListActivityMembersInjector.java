package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CheckInPointAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class CheckInPointListActivityMembersInjector {
  private CheckInPointListActivityMembersInjector() {
  }

  public static void injectCheckInPointAdapter(CheckInPointListActivity instance, CheckInPointAdapter checkInPointAdapter) {
    instance.checkInPointAdapter = checkInPointAdapter;
  }
}
