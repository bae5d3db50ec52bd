package com.pelnono.device.activity;

import com.pelnono.device.adapter.ChargeDetailPortAdapter;

import kc.a_2;

/**
 * Assigns the port adapter directly, so mPortAdapter must stay non-private.
 */
public final class ChargePileDetailActivityMembersInjector implements a_2<ChargePileDetailActivity> {
  public static void injectPortAdapter(ChargePileDetailActivity instance,
      ChargeDetailPortAdapter mPortAdapter) {
    instance.mPortAdapter = mPortAdapter;
  }
}
