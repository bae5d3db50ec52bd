/*
 * Declares the single call that fills a FaceGuardListActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface FaceGuardListActivityInjector {
    void injectFaceGuardListActivity(FaceGuardListActivity activity);
}
