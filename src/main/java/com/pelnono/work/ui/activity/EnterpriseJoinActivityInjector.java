/*
 * Declares one hook that fills the injected fields of an EnterpriseJoinActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseJoinActivityInjector {
    void injectEnterpriseJoinActivity(EnterpriseJoinActivity instance);
}
