/*
 * Sets a MemberManageActivity's memberAdapter field. injectMembers gets a MemberManageAdapter from
 * the Provider and passes it to the static setter, which assigns it directly.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.MemberManageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberManageActivity_MembersInjector implements MembersInjector<MemberManageActivity> {
    private final Provider<MemberManageAdapter> memberAdapterProvider;

    public MemberManageActivity_MembersInjector(Provider<MemberManageAdapter> memberAdapterProvider) {
        this.memberAdapterProvider = memberAdapterProvider;
    }

    public static MembersInjector<MemberManageActivity> create(Provider<MemberManageAdapter> memberAdapterProvider) {
        return new MemberManageActivity_MembersInjector(memberAdapterProvider);
    }

    @Override
    public void injectMembers(MemberManageActivity instance) {
        // The provider is asked on every call, so injecting again overwrites the earlier adapter.
        injectMemberAdapter(instance, memberAdapterProvider.get());
    }


    /**
     * No null check is made. The field must not be private, or this assignment fails to compile.
     */
    public static void injectMemberAdapter(MemberManageActivity instance,
                                           MemberManageAdapter memberAdapter) {
        instance.memberAdapter = memberAdapter;
    }


}
