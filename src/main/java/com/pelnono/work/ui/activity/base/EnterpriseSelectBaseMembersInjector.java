package com.pelnono.work.ui.activity.base;

import com.pelnono.work.model.param.AssignedAccountParam;
import com.pelnono.work.ui.activity.EnterpriseSelectDepartmentActivity;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class EnterpriseSelectBaseMembersInjector {
  private EnterpriseSelectBaseMembersInjector() {
  }

  public static void injectAccountParam(EnterpriseSelectDepartmentActivity instance, AssignedAccountParam accountParam) {
    instance.accountParam = accountParam;
  }

  public static void injectAccountParam(EnterpriseSelectStaffBaseActivity instance, AssignedAccountParam accountParam) {
    instance.accountParam = accountParam;
  }
}
