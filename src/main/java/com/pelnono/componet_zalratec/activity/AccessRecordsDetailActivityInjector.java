/*
 * Declares the single call that fills an AccessRecordsDetailActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface AccessRecordsDetailActivityInjector {
    void injectAccessRecordsDetailActivity(AccessRecordsDetailActivity activity);
}
