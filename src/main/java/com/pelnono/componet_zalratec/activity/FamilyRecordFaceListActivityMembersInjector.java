package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.FamilyFaceAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class FamilyRecordFaceListActivityMembersInjector {
  private FamilyRecordFaceListActivityMembersInjector() {
  }

  public static void injectAdapter(FamilyRecordFaceListActivity instance, FamilyFaceAdapter adapter) {
    instance.adapter = adapter;
  }
}
