package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CheckInRecordAdapter;

import kc.a_2;

public final class CheckInRecordActivity_MembersInjector implements a_2<CheckInRecordActivity> {

    /**
     * Writes checkInRecordAdapter directly, so the field must stay non-private. A null adapter is
     * stored unchecked.
     */
    public static void injectCheckInRecordAdapter(CheckInRecordActivity instance,
                                                  CheckInRecordAdapter checkInRecordAdapter) {
        instance.checkInRecordAdapter = checkInRecordAdapter;
    }


}
