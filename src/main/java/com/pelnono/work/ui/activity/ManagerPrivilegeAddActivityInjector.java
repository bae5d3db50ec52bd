/*
 * Declares one hook that fills the injected fields of a ManagerPrivilegeAddActivity.
 */
package com.pelnono.work.ui.activity;

public interface ManagerPrivilegeAddActivityInjector {
    void injectManagerPrivilegeAddActivity(ManagerPrivilegeAddActivity instance);
}
