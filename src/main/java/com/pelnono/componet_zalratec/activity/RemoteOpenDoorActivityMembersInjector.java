package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.RemoteOpenDoorAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class RemoteOpenDoorActivityMembersInjector {
  private RemoteOpenDoorActivityMembersInjector() {
  }

  public static void injectAdapter(RemoteOpenDoorActivity instance, RemoteOpenDoorAdapter adapter) {
    instance.adapter = adapter;
  }
}
