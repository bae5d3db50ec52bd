/*
 * Declares one hook that fills the injected fields of an EnterpriseDimissionStaffActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseDimissionStaffActivityInjector {
    void injectEnterpriseDimissionStaffActivity(EnterpriseDimissionStaffActivity instance);
}
