/*
 * Declares the single call that fills a ChooseHouseCellActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface ChooseHouseCellActivityInjector {
    void injectChooseHouseCellActivity(ChooseHouseCellActivity activity);
}
