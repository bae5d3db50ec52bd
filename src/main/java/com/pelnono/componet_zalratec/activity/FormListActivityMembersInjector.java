package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.BillFormAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class FormListActivityMembersInjector {
  private FormListActivityMembersInjector() {
  }

  public static void injectBillFormAdapter(FormListActivity instance, BillFormAdapter billFormAdapter) {
    instance.billFormAdapter = billFormAdapter;
  }
}
