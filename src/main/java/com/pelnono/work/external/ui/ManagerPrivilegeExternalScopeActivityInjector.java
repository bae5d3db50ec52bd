/*
 * Lets a component fill the injected fields of a ManagerPrivilegeExternalScopeActivity.
 */
package com.pelnono.work.external.ui;

public interface ManagerPrivilegeExternalScopeActivityInjector {
    void injectManagerPrivilegeExternalScopeActivity(ManagerPrivilegeExternalScopeActivity managerPrivilegeExternalScopeActivity);
}
