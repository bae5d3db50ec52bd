/*
 * Declares the single call that fills a GuardViewTalkActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface GuardViewTalkActivityInjector {
    void injectGuardViewTalkActivity(GuardViewTalkActivity activity);
}
