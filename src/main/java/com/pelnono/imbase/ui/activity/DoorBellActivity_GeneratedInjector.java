/*
 * Hilt_DoorBellActivity calls this on its component to inject its members.
 */
package com.pelnono.imbase.ui.activity;

public interface DoorBellActivity_GeneratedInjector {
  void injectDoorBellActivity(DoorBellActivity doorBellActivity);
}
