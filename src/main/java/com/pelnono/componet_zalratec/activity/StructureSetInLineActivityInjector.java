/*
 * Declares the single call that fills a StructureSetInLineActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface StructureSetInLineActivityInjector {
    void injectStructureSetInLineActivity(StructureSetInLineActivity activity);
}
