package com.pelnono.monitor.activity;

import com.pelnono.monitor.adapter.VideoTimeExportAdapter;

import inject.MembersInjector;

/**
 * Nothing is assigned here; provideAdapter only returns the activity's existing adapter.
 */
public final class VideoTimeExportActivityMembersInjector implements MembersInjector<VideoTimeExportActivity> {
    
    public static VideoTimeExportAdapter provideAdapter(VideoTimeExportActivity instance) {
        return instance.getAdapter();
    }
}
