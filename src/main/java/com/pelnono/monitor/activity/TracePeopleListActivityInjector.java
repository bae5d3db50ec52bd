/*
 * Declares the one call a component uses to fill a TracePeopleListActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface TracePeopleListActivityInjector  {

    void injectTracePeopleListActivity(TracePeopleListActivity tracePeopleListActivity);
}
