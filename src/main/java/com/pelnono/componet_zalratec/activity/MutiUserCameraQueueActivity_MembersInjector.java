package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.MutiCameraShotAdapter;

import kc.a_2;

public final class MutiUserCameraQueueActivity_MembersInjector implements a_2<MutiUserCameraQueueActivity> {

    /**
     * Writes the field directly, so adapter must stay non-private. A null is stored unchecked.
     */
    public static void injectAdapter(MutiUserCameraQueueActivity instance,
                                     MutiCameraShotAdapter adapter) {
        instance.adapter = adapter;
    }


}
