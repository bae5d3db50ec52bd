package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CheckInRecordDetailAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class CheckInRecordDetailActivityMembersInjector {
  private CheckInRecordDetailActivityMembersInjector() {
  }

  public static void injectAdapter(CheckInRecordDetailActivity instance, CheckInRecordDetailAdapter adapter) {
    instance.adapter = adapter;
  }
}
