package com.pelnono.componet_zalratec.activity;

/**
 * Single entry point that fills an ExpireZalraTecCardActivity's injected members.
 */
public interface ExpireZalraTecCardActivityInjector {
    void injectExpireZalraTecCardActivity(ExpireZalraTecCardActivity activity);
}
