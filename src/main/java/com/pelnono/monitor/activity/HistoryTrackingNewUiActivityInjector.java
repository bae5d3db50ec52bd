/*
 * Declares the one call a component uses to fill a HistoryTrackingNewUiActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface HistoryTrackingNewUiActivityInjector  {

    void injectHistoryTrackingNewUiActivity(HistoryTrackingNewUiActivity historyTrackingNewUiActivity);
}
