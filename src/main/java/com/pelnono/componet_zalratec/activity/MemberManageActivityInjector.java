/*
 * Declares the single call that fills a MemberManageActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface MemberManageActivityInjector {
    void injectMemberManageActivity(MemberManageActivity activity);
}
