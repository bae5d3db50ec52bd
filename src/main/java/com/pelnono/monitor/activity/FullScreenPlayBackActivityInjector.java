/*
 * Declares the one call a component uses to fill a FullScreenPlayBackActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface FullScreenPlayBackActivityInjector  {

    void injectFullScreenPlayBackActivity(FullScreenPlayBackActivity fullScreenPlayBackActivity);
}
