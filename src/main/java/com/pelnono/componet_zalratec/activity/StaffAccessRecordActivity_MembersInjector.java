/*
 * Sets a StaffAccessRecordActivity's staffAdapter field. injectMembers takes a
 * StaffAccessRecordAdapter from the Provider and passes it to the static setter, which writes the
 * field directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.StaffAccessRecordAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaffAccessRecordActivity_MembersInjector implements MembersInjector<StaffAccessRecordActivity> {
    private final Provider<StaffAccessRecordAdapter> staffAdapterProvider;

    public StaffAccessRecordActivity_MembersInjector(Provider<StaffAccessRecordAdapter> staffAdapterProvider) {
        this.staffAdapterProvider = staffAdapterProvider;
    }

    public static MembersInjector<StaffAccessRecordActivity> create(Provider<StaffAccessRecordAdapter> staffAdapterProvider) {
        return new StaffAccessRecordActivity_MembersInjector(staffAdapterProvider);
    }

    @Override
    public void injectMembers(StaffAccessRecordActivity instance) {
        // The provider is consulted on every call, so a second injection replaces the adapter.
        injectStaffAdapter(instance, staffAdapterProvider.get());
    }


    /**
     * No null check. The field must not be private, or this assignment stops compiling.
     */
    public static void injectStaffAdapter(StaffAccessRecordActivity instance,
                                          StaffAccessRecordAdapter staffAdapter) {
        instance.staffAdapter = staffAdapter;
    }


}
