/*
 * Declares the one call a component uses to fill a VideoStorageListActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface VideoStorageListActivityInjector  {

    void injectVideoStorageListActivity(VideoStorageListActivity videoStorageListActivity);
}
