/*
 * Declares the one call a component uses to fill a VideoProcessAddActivity's fields.
 */
package com.pelnono.monitor.activity;

public interface VideoProcessAddActivityInjector  {

    void injectVideoProcessAddActivity(VideoProcessAddActivity videoProcessAddActivity);
}
