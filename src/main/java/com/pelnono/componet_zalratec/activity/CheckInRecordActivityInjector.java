/*
 * Declares the single call that fills a CheckInRecordActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface CheckInRecordActivityInjector {
    void injectCheckInRecordActivity(CheckInRecordActivity activity);
}
