/*
 * Implemented by the component to fill an EnterpriseSelectStaffBaseActivity's injected members.
 */
package com.pelnono.work.ui.activity.base;

public interface EnterpriseSelectStaffBaseActivity_GeneratedInjector {
  void injectEnterpriseSelectStaffBaseActivity(EnterpriseSelectStaffBaseActivity enterpriseSelectStaffBaseActivity);
}
