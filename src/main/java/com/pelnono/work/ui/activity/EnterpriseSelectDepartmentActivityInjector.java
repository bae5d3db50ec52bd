/*
 * Declares one hook that fills the injected fields of an EnterpriseSelectDepartmentActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseSelectDepartmentActivityInjector {
    void injectEnterpriseSelectDepartmentActivity(EnterpriseSelectDepartmentActivity instance);
}
