/*
 * Injects only the YHMonitors field of a VideoStorageListActivity, taking it from a Provider on
 * each injectMembers call. A second static method, provideAdapter, returns the adapter the
 * activity already exposes through getAdapter instead of building one from a provider.
 */
package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;
import com.pelnono.monitor.adapter.VideoStorageListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoStorageListActivityMembersInjector implements MembersInjector<VideoStorageListActivity> {
    private final Provider<YHMonitors> yhMonitorsProvider;

    public VideoStorageListActivityMembersInjector(Provider<YHMonitors> yhMonitorsProvider) {
        this.yhMonitorsProvider = yhMonitorsProvider;
    }

    public static MembersInjector<VideoStorageListActivity> create(Provider<YHMonitors> yhMonitorsProvider) {
        return new VideoStorageListActivityMembersInjector(yhMonitorsProvider);
    }

    @Override
    public void injectMembers(VideoStorageListActivity instance) {
        // The only field written here; the activity's adapter is not touched by injectMembers.
        injectYhMonitors(instance, yhMonitorsProvider.get());
    }

    
    /**
     * Reads the activity's own adapter through getAdapter. injectMembers does not call this
     * method.
     */
    public static VideoStorageListAdapter provideAdapter(VideoStorageListActivity instance) {
        return instance.getAdapter();
    }

    public static void injectYhMonitors(VideoStorageListActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
