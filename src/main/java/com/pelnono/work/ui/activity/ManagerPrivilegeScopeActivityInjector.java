/*
 * Declares one hook that fills the injected fields of a ManagerPrivilegeScopeActivity.
 */
package com.pelnono.work.ui.activity;

public interface ManagerPrivilegeScopeActivityInjector {
    void injectManagerPrivilegeScopeActivity(ManagerPrivilegeScopeActivity instance);
}
