/*
 * Declares the single call that fills a StaffAccessRecordActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface StaffAccessRecordActivityInjector {
    void injectStaffAccessRecordActivity(StaffAccessRecordActivity activity);
}
