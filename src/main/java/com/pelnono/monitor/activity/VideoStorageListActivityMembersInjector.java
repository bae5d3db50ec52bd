package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.VideoStorageListAdapter;

import inject.MembersInjector;

public final class VideoStorageListActivityMembersInjector implements MembersInjector<VideoStorageListActivity> {
    
    /**
     * Returns the activity's own adapter rather than injecting one. yhMonitors is written directly
     * and must stay non-private.
     */
    public static VideoStorageListAdapter provideAdapter(VideoStorageListActivity instance) {
        return instance.getAdapter();
    }

    public static void injectYhMonitors(VideoStorageListActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
