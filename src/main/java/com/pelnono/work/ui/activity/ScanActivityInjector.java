/*
 * Declares one hook that fills the injected fields of a ScanActivity.
 */
package com.pelnono.work.ui.activity;

public interface ScanActivityInjector {
    void injectScanActivity(ScanActivity instance);
}
