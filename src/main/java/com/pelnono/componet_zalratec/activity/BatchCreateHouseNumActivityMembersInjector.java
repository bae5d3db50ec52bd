package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.HouseNumAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class BatchCreateHouseNumActivityMembersInjector {
  private BatchCreateHouseNumActivityMembersInjector() {
  }

  public static void injectHouseNumAdapter(BatchCreateHouseNumActivity instance, HouseNumAdapter houseNumAdapter) {
    instance.houseNumAdapter = houseNumAdapter;
  }
}
