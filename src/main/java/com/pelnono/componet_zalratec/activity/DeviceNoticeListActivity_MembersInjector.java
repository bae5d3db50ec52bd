/*
 * Sets a DeviceNoticeListActivity's noticeAdapter field. The DeviceNoticeAdapter from the Provider
 * is handed to the static setter and written straight into the field.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.DeviceNoticeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceNoticeListActivity_MembersInjector implements MembersInjector<DeviceNoticeListActivity> {
    private final Provider<DeviceNoticeAdapter> noticeAdapterProvider;

    public DeviceNoticeListActivity_MembersInjector(Provider<DeviceNoticeAdapter> noticeAdapterProvider) {
        this.noticeAdapterProvider = noticeAdapterProvider;
    }

    public static MembersInjector<DeviceNoticeListActivity> create(Provider<DeviceNoticeAdapter> noticeAdapterProvider) {
        return new DeviceNoticeListActivity_MembersInjector(noticeAdapterProvider);
    }

    @Override
    public void injectMembers(DeviceNoticeListActivity instance) {
        // Each injection asks the provider again, replacing any adapter already set.
        injectNoticeAdapter(instance, noticeAdapterProvider.get());
    }


    /**
     * The value is stored unchecked. The field must stay non-private in this package.
     */
    public static void injectNoticeAdapter(DeviceNoticeListActivity instance,
                                           DeviceNoticeAdapter noticeAdapter) {
        instance.noticeAdapter = noticeAdapter;
    }


}
