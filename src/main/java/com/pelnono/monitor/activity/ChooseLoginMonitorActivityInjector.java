/*
 * Declares the one call a component uses to fill a ChooseLoginMonitorActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface ChooseLoginMonitorActivityInjector  {

    void injectChooseLoginMonitorActivity(ChooseLoginMonitorActivity chooseLoginMonitorActivity);
}
