/*
 * Declares one hook that fills the injected fields of a ManagerPrivilegeSetActivity.
 */
package com.pelnono.work.ui.activity;

public interface ManagerPrivilegeSetActivityInjector {
    void injectManagerPrivilegeSetActivity(ManagerPrivilegeSetActivity instance);
}
