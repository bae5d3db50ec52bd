package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CommunityStructureAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class CommunityStructureActivityMembersInjector {
  private CommunityStructureActivityMembersInjector() {
  }

  public static void injectStructureAdapter(CommunityStructureActivity instance, CommunityStructureAdapter structureAdapter) {
    instance.structureAdapter = structureAdapter;
  }
}
