/*
 * Declares the single call that fills a GroupCheckInResultActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface GroupCheckInResultActivityInjector {
    void injectGroupCheckInResultActivity(GroupCheckInResultActivity activity);
}
