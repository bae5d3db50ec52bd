/*
 * Declares the one call a component uses to fill a StreamMediaListActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface StreamMediaListActivityInjector  {

    void injectStreamMediaListActivity(StreamMediaListActivity streamMediaListActivity);
}
