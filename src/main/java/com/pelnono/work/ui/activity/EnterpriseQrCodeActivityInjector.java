/*
 * Declares one hook that fills the injected fields of an EnterpriseQrCodeActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseQrCodeActivityInjector {
    void injectEnterpriseQrCodeActivity(EnterpriseQrCodeActivity instance);
}
