/*
 * Declares one hook that fills the injected fields of an EnterpriseDepartmentAddActivity.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseDepartmentAddActivityInjector {
    void injectEnterpriseDepartmentAddActivity(EnterpriseDepartmentAddActivity instance);
}
