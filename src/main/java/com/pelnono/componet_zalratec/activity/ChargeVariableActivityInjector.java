/*
 * Declares the single call that fills a ChargeVariableActivity's injected fields.
 */
package com.pelnono.componet_zalratec.activity;

public interface ChargeVariableActivityInjector {
    void injectChargeVariableActivity(ChargeVariableActivity activity);
}
