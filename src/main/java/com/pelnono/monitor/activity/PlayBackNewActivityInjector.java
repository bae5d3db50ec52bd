/*
 * Declares the one call a component uses to fill a PlayBackNewActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface PlayBackNewActivityInjector  {

    void injectPlayBackNewActivity(PlayBackNewActivity playBackNewActivity);
}
