/*
 * Fills a TracePeopleListActivity's mediaInfo and yhMonitors fields from two Providers.
 * injectMembers fetches MediaInfo first, then YHMonitors, and stores each through a static setter.
 * Those setters are public, so either field can also be assigned directly without a provider.
 */
package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.media.model.MediaInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TracePeopleListActivityMembersInjector implements MembersInjector<TracePeopleListActivity> {
    /**
     * Provider of the MediaInfo object handed to the activity; it is queried once per injection.
     */
    private final Provider<MediaInfo> mediaInfoProvider;
    private final Provider<YHMonitors> yhMonitorsProvider;

    public TracePeopleListActivityMembersInjector(Provider<MediaInfo> mediaInfoProvider, Provider<YHMonitors> yhMonitorsProvider) {
        this.mediaInfoProvider = mediaInfoProvider;
        this.yhMonitorsProvider = yhMonitorsProvider;
    }

    public static MembersInjector<TracePeopleListActivity> create(Provider<MediaInfo> mediaInfoProvider, Provider<YHMonitors> yhMonitorsProvider) {
        return new TracePeopleListActivityMembersInjector(mediaInfoProvider, yhMonitorsProvider);
    }

    @Override
    public void injectMembers(TracePeopleListActivity instance) {
        // MediaInfo is written before yhMonitors. If the first get throws, yhMonitors is left
        // unset.
        injectMediaInfo(instance, mediaInfoProvider.get());
        injectYhMonitors(instance, yhMonitorsProvider.get());
    }


    /**
     * Plain assignment with no null check.
     */
    public static void injectMediaInfo(TracePeopleListActivity instance, MediaInfo mediaInfo) {
        instance.mediaInfo = mediaInfo;
    }

    public static void injectYhMonitors(TracePeopleListActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
