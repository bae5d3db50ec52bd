package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.AccessRecordsDetailAdapter;

import kc.a_2;

public final class AccessRecordsDetailActivity_MembersInjector implements a_2<AccessRecordsDetailActivity> {

    /**
     * Writes recordAdapter directly, so the field must stay non-private. A null adapter is stored
     * unchecked.
     */
    public static void injectRecordAdapter(AccessRecordsDetailActivity instance,
                                           AccessRecordsDetailAdapter recordAdapter) {
        instance.recordAdapter = recordAdapter;
    }


}
