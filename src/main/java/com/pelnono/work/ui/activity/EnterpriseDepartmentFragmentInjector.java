/*
 * Declares one method that takes an EnterpriseDepartmentFragment whose members it injects.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseDepartmentFragmentInjector {
    void injectEnterpriseDepartmentFragment(EnterpriseDepartmentFragment enterpriseDepartmentFragment);
}
