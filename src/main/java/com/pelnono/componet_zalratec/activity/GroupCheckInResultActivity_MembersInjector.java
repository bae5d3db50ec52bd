/*
 * Sets a GroupCheckInResultActivity's adapter field. injectMembers gets a
 * GroupCheckInResultAdapter from the Provider and passes it to the static setter.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.GroupCheckInResultAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupCheckInResultActivity_MembersInjector implements MembersInjector<GroupCheckInResultActivity> {
    private final Provider<GroupCheckInResultAdapter> adapterProvider;

    public GroupCheckInResultActivity_MembersInjector(Provider<GroupCheckInResultAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<GroupCheckInResultActivity> create(Provider<GroupCheckInResultAdapter> adapterProvider) {
        return new GroupCheckInResultActivity_MembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(GroupCheckInResultActivity instance) {
        // Each call fetches anew, so a repeated injection replaces the earlier adapter.
        injectAdapter(instance, adapterProvider.get());
    }


    /**
     * The value is assigned as given, null included. The field must stay visible to this package.
     */
    public static void injectAdapter(GroupCheckInResultActivity instance, GroupCheckInResultAdapter adapter) {
        instance.adapter = adapter;
    }


}
