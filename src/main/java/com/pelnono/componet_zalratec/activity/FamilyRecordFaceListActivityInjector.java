/*
 * Declares the single call that fills a FamilyRecordFaceListActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface FamilyRecordFaceListActivityInjector {
    void injectFamilyRecordFaceListActivity(FamilyRecordFaceListActivity activity);
}
