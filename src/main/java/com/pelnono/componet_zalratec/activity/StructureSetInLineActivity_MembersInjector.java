package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.CommunityStructureAdapter;

import kc.a_2;

public final class StructureSetInLineActivity_MembersInjector implements a_2<StructureSetInLineActivity> {

    /**
     * Writes mStructureAdapter directly, so the field must stay non-private. A null adapter is
     * stored unchecked.
     */
    public static void injectStructureAdapter(StructureSetInLineActivity instance,
                                              CommunityStructureAdapter mStructureAdapter) {
        instance.mStructureAdapter = mStructureAdapter;
    }


}
