/*
 * Declares the one call a component uses to fill a WatchEquipListActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface WatchEquipListActivityInjector  {

    void injectWatchEquipListActivity(WatchEquipListActivity watchEquipListActivity);
}
