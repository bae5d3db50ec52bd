package com.pelnono.componet_zalratec.activity;

import com.pelnono.componet_zalratec.adapter.FormulaListAdapter;

/**
 * Sets the injected members; the Hilt component calls these for each new instance.
 */
public final class FormulaListActivityMembersInjector {
  private FormulaListActivityMembersInjector() {
  }

  public static void injectAdapter(FormulaListActivity instance, FormulaListAdapter adapter) {
    instance.adapter = adapter;
  }
}
