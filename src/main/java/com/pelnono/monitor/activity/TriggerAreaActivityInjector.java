/*
 * Declares the one call a component uses to fill a TriggerAreaActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface TriggerAreaActivityInjector  {

    void injectTriggerAreaActivity(TriggerAreaActivity triggerAreaActivity);
}
