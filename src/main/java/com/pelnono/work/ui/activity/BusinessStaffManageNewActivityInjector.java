/*
 * Declares one hook that fills the injected fields of a BusinessStaffManageNewActivity.
 */
package com.pelnono.work.ui.activity;

public interface BusinessStaffManageNewActivityInjector {
    void injectBusinessStaffManageNewActivity(BusinessStaffManageNewActivity instance);
}
