/*
 * Declares the one call a component uses to fill a FullScreenMonitorActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface FullScreenMonitorActivityInjector  {

    void injectFullScreenMonitorActivity(FullScreenMonitorActivity fullScreenMonitorActivity);
}
