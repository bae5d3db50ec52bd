/*
 * Declares the single call that fills a ChargePayTypeActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface ChargePayTypeActivityInjector {
    void injectChargePayTypeActivity(ChargePayTypeActivity activity);
}
