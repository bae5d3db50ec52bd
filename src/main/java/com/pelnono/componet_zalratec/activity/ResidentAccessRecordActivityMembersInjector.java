package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ResidentAccessRecordAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class ResidentAccessRecordActivityMembersInjector {
  private ResidentAccessRecordActivityMembersInjector() {
  }

  public static void injectAdapter(ResidentAccessRecordActivity instance, ResidentAccessRecordAdapter adapter) {
    instance.adapter = adapter;
  }
}
