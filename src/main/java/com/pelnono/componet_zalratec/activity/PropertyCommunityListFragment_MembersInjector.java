/*
 * Fills two fields of a PropertyCommunityListFragment, adapter and monitors, each from its own
 * Provider. injectMembers fetches from both providers in a fixed order and routes each value
 * through a static setter that assigns the field directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CommunityAdapter;
import com.pelnono.device.model.YHMonitors;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyCommunityListFragment_MembersInjector implements MembersInjector<PropertyCommunityListFragment> {
    private final Provider<CommunityAdapter> adapterProvider;
    private final Provider<YHMonitors> monitorsProvider;

    public PropertyCommunityListFragment_MembersInjector(Provider<CommunityAdapter> adapterProvider, Provider<YHMonitors> monitorsProvider) {
        this.adapterProvider = adapterProvider;
        this.monitorsProvider = monitorsProvider;
    }

    public static MembersInjector<PropertyCommunityListFragment> create(Provider<CommunityAdapter> adapterProvider, Provider<YHMonitors> monitorsProvider) {
        return new PropertyCommunityListFragment_MembersInjector(adapterProvider, monitorsProvider);
    }

    @Override
    public void injectMembers(PropertyCommunityListFragment instance) {
        // The adapter is fetched and set before the monitors provider is asked. If either get()
        // throws, the fields after it stay unset.
        injectCommunityAdapter(instance, adapterProvider.get());
        injectMonitors(instance, monitorsProvider.get());
    }


    /**
     * The setter's name says CommunityAdapter, but it writes the fragment's adapter field. The
     * value is stored without a null check, and the field must remain non-private.
     */
    public static void injectCommunityAdapter(PropertyCommunityListFragment instance,
                                              CommunityAdapter adapter) {
        instance.adapter = adapter;
    }

    /**
     * Stores the YHMonitors value unchecked. Each call to injectMembers fetches from the provider
     * again and overwrites this field.
     */
    public static void injectMonitors(PropertyCommunityListFragment instance, YHMonitors monitors) {
        instance.monitors = monitors;
    }


}
