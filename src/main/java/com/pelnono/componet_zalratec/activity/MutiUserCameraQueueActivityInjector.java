/*
 * Declares the single call that fills a MutiUserCameraQueueActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface MutiUserCameraQueueActivityInjector {
    void injectMutiUserCameraQueueActivity(MutiUserCameraQueueActivity activity);
}
