package com.pelnono.monitor.activity;

import com.pelnono.monitor.adapter.VideoTimeExportAdapter;

import dagger.MembersInjector;

/**
 * Holds no providers: injectMembers leaves the activity unchanged. The static provideAdapter
 * returns whatever the activity's getAdapter gives.
 */
public final class VideoTimeExportActivityMembersInjector implements MembersInjector<VideoTimeExportActivity> {
    public VideoTimeExportActivityMembersInjector() {
    }

    public static MembersInjector<VideoTimeExportActivity> create() {
        return new VideoTimeExportActivityMembersInjector();
    }

    /**
     * Empty body, so member injection sets no fields on this activity.
     */
    @Override
    public void injectMembers(VideoTimeExportActivity instance) {
    }

    
    public static VideoTimeExportAdapter provideAdapter(VideoTimeExportActivity instance) {
        return instance.getAdapter();
    }
}
