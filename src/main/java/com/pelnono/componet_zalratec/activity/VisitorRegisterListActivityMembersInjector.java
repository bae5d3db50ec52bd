package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.VisitorListAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class VisitorRegisterListActivityMembersInjector {
  private VisitorRegisterListActivityMembersInjector() {
  }

  public static void injectVisitorListAdapter(VisitorRegisterListActivity instance, VisitorListAdapter visitorListAdapter) {
    instance.visitorListAdapter = visitorListAdapter;
  }
}
