package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.media.model.MediaInfo;

import inject.MembersInjector;

public final class TracePeopleListActivityMembersInjector implements MembersInjector<TracePeopleListActivity> {

    /**
     * Writes mediaInfo and yhMonitors straight into the activity, so neither field may be private.
     */
    public static void injectMediaInfo(TracePeopleListActivity instance, MediaInfo mediaInfo) {
        instance.mediaInfo = mediaInfo;
    }

    public static void injectYhMonitors(TracePeopleListActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
