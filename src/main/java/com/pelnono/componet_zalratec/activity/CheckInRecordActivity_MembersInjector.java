/*
 * Sets a CheckInRecordActivity's checkInRecordAdapter field. injectMembers pulls an adapter from
 * the Provider and passes it to the static setter, which writes the field without further checks.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CheckInRecordAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckInRecordActivity_MembersInjector implements MembersInjector<CheckInRecordActivity> {
    private final Provider<CheckInRecordAdapter> checkInRecordAdapterProvider;

    public CheckInRecordActivity_MembersInjector(Provider<CheckInRecordAdapter> checkInRecordAdapterProvider) {
        this.checkInRecordAdapterProvider = checkInRecordAdapterProvider;
    }

    public static MembersInjector<CheckInRecordActivity> create(Provider<CheckInRecordAdapter> checkInRecordAdapterProvider) {
        return new CheckInRecordActivity_MembersInjector(checkInRecordAdapterProvider);
    }

    @Override
    public void injectMembers(CheckInRecordActivity instance) {
        // The provider is consulted on every call, so repeated injection replaces whatever adapter
        // was set before.
        injectCheckInRecordAdapter(instance, checkInRecordAdapterProvider.get());
    }


    /**
     * Null passes straight through. The field must remain non-private and in this package for this
     * assignment.
     */
    public static void injectCheckInRecordAdapter(CheckInRecordActivity instance,
                                                  CheckInRecordAdapter checkInRecordAdapter) {
        instance.checkInRecordAdapter = checkInRecordAdapter;
    }


}
