/*
 * Declares one hook that fills the injected fields of a HiddenSetActivity.
 */
package com.pelnono.work.ui.activity;

public interface HiddenSetActivityInjector {
    void injectHiddenSetActivity(HiddenSetActivity instance);
}
