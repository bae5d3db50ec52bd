package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.MemberManageAdapter;

import kc.a_2;

public final class MemberManageActivity_MembersInjector implements a_2<MemberManageActivity> {

    /**
     * Writes memberAdapter directly, so the field must stay non-private. A null is stored
     * unchecked.
     */
    public static void injectMemberAdapter(MemberManageActivity instance,
                                           MemberManageAdapter memberAdapter) {
        instance.memberAdapter = memberAdapter;
    }


}
