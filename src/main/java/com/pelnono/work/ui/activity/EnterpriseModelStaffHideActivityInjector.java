/*
 * Declares one method that takes an EnterpriseModelStaffHideActivity whose members it injects.
 */
package com.pelnono.work.ui.activity;

public interface EnterpriseModelStaffHideActivityInjector {
    void injectEnterpriseModelStaffHideActivity(EnterpriseModelStaffHideActivity enterpriseModelStaffHideActivity);
}
