/*
 * Declares the single call that fills a ChooseHouseNumActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface ChooseHouseNumActivityInjector {
    void injectChooseHouseNumActivity(ChooseHouseNumActivity activity);
}
