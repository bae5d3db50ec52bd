package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.DeviceNoticeAdapter;

import kc.a_2;

public final class DeviceNoticeListActivity_MembersInjector implements a_2<DeviceNoticeListActivity> {

    /**
     * Writes noticeAdapter directly, so the field must stay non-private. A null is stored
     * unchecked.
     */
    public static void injectNoticeAdapter(DeviceNoticeListActivity instance,
                                           DeviceNoticeAdapter noticeAdapter) {
        instance.noticeAdapter = noticeAdapter;
    }


}
