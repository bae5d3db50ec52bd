package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ChooseHouseCellAdapter;

import kc.a_2;

public final class ChooseHouseCellActivity_MembersInjector implements a_2<ChooseHouseCellActivity> {

    /**
     * Writes chooseHouseCellAdapter directly, so the field must stay non-private. A null adapter
     * is stored unchecked.
     */
    public static void injectChooseHouseCellAdapter(ChooseHouseCellActivity instance,
                                                    ChooseHouseCellAdapter chooseHouseCellAdapter) {
        instance.chooseHouseCellAdapter = chooseHouseCellAdapter;
    }


}
