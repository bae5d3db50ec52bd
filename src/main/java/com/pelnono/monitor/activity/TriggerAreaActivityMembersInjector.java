/*
 * Gives a TriggerAreaActivity its YHMonitors field from a Provider. injectMembers fetches one
 * value per call and writes it through the static injectYhMonitors, which other code can also call
 * directly.
 */
package com.pelnono.monitor.activity;

import com.pelnono.device.model.YHMonitors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TriggerAreaActivityMembersInjector implements MembersInjector<TriggerAreaActivity> {
    private final Provider<YHMonitors> yhMonitorsProvider;

    public TriggerAreaActivityMembersInjector(Provider<YHMonitors> yhMonitorsProvider) {
        this.yhMonitorsProvider = yhMonitorsProvider;
    }

    public static MembersInjector<TriggerAreaActivity> create(Provider<YHMonitors> yhMonitorsProvider) {
        return new TriggerAreaActivityMembersInjector(yhMonitorsProvider);
    }

    /**
     * Only one field is injected, so a failing get leaves the activity untouched.
     */
    @Override
    public void injectMembers(TriggerAreaActivity instance) {
        injectYhMonitors(instance, yhMonitorsProvider.get());
    }


    /**
     * Direct assignment with no null check.
     */
    public static void injectYhMonitors(TriggerAreaActivity instance, YHMonitors yhMonitors) {
        instance.yhMonitors = yhMonitors;
    }
}
