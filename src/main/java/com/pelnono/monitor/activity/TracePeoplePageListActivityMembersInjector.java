/*
 * Injects mediaInfo and yhMonitors into a TracePeoplePageListActivity from two Providers. The
 * structure matches the list-activity injector but targets the paged activity type. injectMembers
 * calls each provider's get once and passes the result to a static setter that writes the field.
 */
package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.media.model.MediaInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TracePeoplePageListActivityMembersInjector implements MembersInjector<TracePeoplePageListActivity> {
    /**
     * Queried once for every activity that injectMembers handles.
     */
    private final Provider<MediaInfo> mediaInfoProvider;
    private final Provider<YHMonitors> yhMonitorsProvider;

    public TracePeoplePageListActivityMembersInjector(Provider<MediaInfo> mediaInfoProvider, Provider<YHMonitors> yhMonitorsProvider) {
        this.mediaInfoProvider = mediaInfoProvider;
        this.yhMonitorsProvider = yhMonitorsProvider;
    }

    public static MembersInjector<TracePeoplePageListActivity> create(Provider<MediaInfo> mediaInfoProvider, Provider<YHMonitors> yhMonitorsProvider) {
        return new TracePeoplePageListActivityMembersInjector(mediaInfoProvider, yhMonitorsProvider);
    }

    @Override
    public void injectMembers(TracePeoplePageListActivity instance) {
        // Fields are set in order, mediaInfo then yhMonitors. Neither setter depends on the other
        // field.
        injectMediaInfo(instance, mediaInfoProvider.get());
        injectYhMonitors(instance, yhMonitorsProvider.get());
    }


    public static void injectMediaInfo(TracePeoplePageListActivity instance, MediaInfo mediaInfo) {
        instance.mediaInfo = mediaInfo;
    }

    /**
     * Stores whatever it is given, null included.
     */
    public static void injectYhMonitors(TracePeoplePageListActivity instance,
                                        YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
