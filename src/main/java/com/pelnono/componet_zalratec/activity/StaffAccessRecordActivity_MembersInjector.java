package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.StaffAccessRecordAdapter;

import kc.a_2;

public final class StaffAccessRecordActivity_MembersInjector implements a_2<StaffAccessRecordActivity> {

    /**
     * Writes staffAdapter directly, so the field must stay non-private. A null is stored
     * unchecked.
     */
    public static void injectStaffAdapter(StaffAccessRecordActivity instance,
                                          StaffAccessRecordAdapter staffAdapter) {
        instance.staffAdapter = staffAdapter;
    }


}
