package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.FaceGuardAdapter;

import kc.a_2;

public final class FaceGuardListActivity_MembersInjector implements a_2<FaceGuardListActivity> {

    /**
     * Writes faceGuardAdapter directly, so the field must stay non-private. A null is stored
     * unchecked.
     */
    public static void injectFaceGuardAdapter(FaceGuardListActivity instance,
                                              FaceGuardAdapter faceGuardAdapter) {
        instance.faceGuardAdapter = faceGuardAdapter;
    }


}
