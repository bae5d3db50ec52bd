/*
 * Declares the one call a component uses to fill a MonitorRlvPageActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface MonitorRlvPageActivityInjector  {

    void injectMonitorRlvPageActivity(MonitorRlvPageActivity monitorPageActivity);
}
