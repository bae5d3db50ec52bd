package com.pelnono.monitor.activity;

/**
 * Hilt_VideoTimeExportActivity casts the component to this type to inject the activity.
 */
public interface VideoTimeExportActivityInjector  {

    void injectVideoTimeExportActivity(VideoTimeExportActivity videoTimeExportActivity);
}
