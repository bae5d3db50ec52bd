/*
 * Static setters that write ChargeVariableActivity's four adapter fields, one setter per field,
 * each a plain assignment of the instance it is given. The Hilt component calls them on each new
 * activity. A field whose setter has not run stays uninitialized, and reading it throws because
 * the field is lateinit.
 */
package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.ChargeAmountAdapter;
import com.pelnono.componet_zalratec.adapter.ChargeMonthChangeAdapter;
import com.pelnono.componet_zalratec.adapter.PeriodTimeChargeAdapter;
import com.pelnono.componet_zalratec.adapter.TimeStepChargeAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class ChargeVariableActivityMembersInjector {
  /**
   * The constructor is private, so the class is used only through its static setters.
   */
  private ChargeVariableActivityMembersInjector() {
  }

  public static void injectPeriodTimeChargeAdapter(ChargeVariableActivity instance, PeriodTimeChargeAdapter periodTimeChargeAdapter) {
    instance.periodTimeChargeAdapter = periodTimeChargeAdapter;
  }

  public static void injectTimeStepAdapter(ChargeVariableActivity instance, TimeStepChargeAdapter timeStepAdapter) {
    instance.timeStepAdapter = timeStepAdapter;
  }

  public static void injectAmountAdapter(ChargeVariableActivity instance, ChargeAmountAdapter amountAdapter) {
    instance.amountAdapter = amountAdapter;
  }

  public static void injectMonthChangeAdapter(ChargeVariableActivity instance, ChargeMonthChangeAdapter monthChangeAdapter) {
    instance.monthChangeAdapter = monthChangeAdapter;
  }
}
