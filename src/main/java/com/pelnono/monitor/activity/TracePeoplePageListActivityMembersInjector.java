package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.media.model.MediaInfo;

import inject.MembersInjector;

public final class TracePeoplePageListActivityMembersInjector implements MembersInjector<TracePeoplePageListActivity> {

    /**
     * mediaInfo and yhMonitors are written directly, so both must stay non-private. Values are not
     * checked for null.
     */
    public static void injectMediaInfo(TracePeoplePageListActivity instance, MediaInfo mediaInfo) {
        instance.mediaInfo = mediaInfo;
    }

    public static void injectYhMonitors(TracePeoplePageListActivity instance,
                                        YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
