/*
 * Declares one hook that fills the injected fields of a CancellationActivity.
 */
package com.pelnono.work.ui.activity;

public interface CancellationActivityInjector {
    void injectCancellationActivity(CancellationActivity instance);
}
