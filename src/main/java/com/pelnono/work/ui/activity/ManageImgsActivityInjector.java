/*
 * Declares one hook that fills the injected fields of a ManageImgsActivity.
 */
package com.pelnono.work.ui.activity;

public interface ManageImgsActivityInjector {
    void injectManageImgsActivity(ManageImgsActivity instance);
}
