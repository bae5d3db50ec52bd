package com.pelnono.work.ui.activity.base;

import com.pelnono.work.model.entity.SelectBaseModel;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class EnterpriseSelectStaffBaseMembersInjector {
  private EnterpriseSelectStaffBaseMembersInjector() {
  }

  public static void injectSelectBaseModel(EnterpriseSelectStaffBaseActivity instance, SelectBaseModel selectBaseModel) {
    instance.selectBaseModel = selectBaseModel;
  }
}
