/*
 * Declares the one call a component uses to fill a VideoStorageAddActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface VideoStorageAddActivityInjector  {

    void injectVideoStorageAddActivity(VideoStorageAddActivity videoStorageAddActivity);
}
