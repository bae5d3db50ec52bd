/*
 * Declares the one call a component uses to fill a TracePeoplePageListActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface TracePeoplePageListActivityInjector  {

    void injectTracePeoplePageListActivity(TracePeoplePageListActivity tracePeoplePageListActivity);
}
